// Stand-in for the host application's class com.valtarex.avworks.services.InterfaceInfo: a port of an appliance and what it connects to.
package com.valtarex.avworks.services;

/**
 * An interface (port) of an appliance. The connection type tells what the
 * port leads to: 0 nothing, 1 a server, 2 another appliance; the connection
 * ID is the ID of that unit.
 */
public class InterfaceInfo {
    private int id;
    private int applianceID;
    private int portNum;
    private String name;
    private int connType;
    private int connID;

    public InterfaceInfo(int id, int applianceID, int portNum, String name, int connType, int connID) {
        this.id = id;
        this.applianceID = applianceID;
        this.portNum = portNum;
        this.name = name;
        this.connType = connType;
        this.connID = connID;
    }

    public InterfaceInfo(InterfaceInfo copy) {
        this(copy.id, copy.applianceID, copy.portNum, copy.name, copy.connType, copy.connID);
    }

    public int getApplianceID() {
        return applianceID;
    }

    /** @return the name of the appliance this interface belongs to, or "" if it is not stored */
    public String getApplianceName() {
        UnitInfo appliance = (UnitInfo) AppliancesDb.appliances.get(Integer.valueOf(applianceID));
        return (appliance == null) ? "" : appliance.getName();
    }

    public int getPortNum() {
        return portNum;
    }

    public void setPortNum(int portNum) {
        this.portNum = portNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getConnType() {
        return connType;
    }

    public void setConnType(int connType) {
        this.connType = connType;
    }

    public int getConnID() {
        return connID;
    }

    public void setConnID(int connID) {
        this.connID = connID;
    }
}
