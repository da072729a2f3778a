// Stand-in for the host application's class com.valtarex.avworks.services.ConnectionPath: the chain of interfaces through which a unit is reached.
package com.valtarex.avworks.services;

import com.valtarex.lib.exceptions.ExceptionNoValue;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A path from a unit outwards: the interface the unit is plugged into, then
 * the interfaces through which that appliance is cascaded to the next ones.
 */
public class ConnectionPath {
    private Vector hops = new Vector();

    /** @throws ExceptionNoValue if no interface leads to the unit */
    public static ConnectionPath[] getConnectionPaths(int unitID, int maxHops) throws ExceptionNoValue {
        Vector paths = new Vector();
        for (int i = 0; i < InterfacesDb.interfaces.size(); i++) {
            InterfaceInfo hop = (InterfaceInfo) InterfacesDb.interfaces.get(i);
            if (hop.getConnType() != 0 && hop.getConnID() == unitID) {
                ConnectionPath path = new ConnectionPath();
                while (hop != null && path.hops.size() < maxHops) {
                    path.hops.add(hop);
                    hop = cascadedTo(hop.getApplianceID());
                }
                paths.add(path);
            }
        }
        if (paths.isEmpty()) {
            throw new ExceptionNoValue();
        }
        return (ConnectionPath[]) paths.toArray(new ConnectionPath[paths.size()]);
    }

    // The interface through which another appliance reaches this one, or null.
    private static InterfaceInfo cascadedTo(int applianceID) {
        for (int i = 0; i < InterfacesDb.interfaces.size(); i++) {
            InterfaceInfo intf = (InterfaceInfo) InterfacesDb.interfaces.get(i);
            if (intf.getConnType() == 2 && intf.getConnID() == applianceID) {
                return intf;
            }
        }
        return null;
    }

    /** @return the interface of the appliance the unit of the path is plugged into */
    public static InterfaceInfo getApplianceInterface(ConnectionPath path) {
        return (InterfaceInfo) path.hops.get(0);
    }

    /** @throws ExceptionRequestFailed if no appliance (switch) has this name */
    public static int parseSwitchNameForParentID(String switchName) throws ExceptionRequestFailed {
        for (Enumeration e = AppliancesDb.appliances.elements(); e.hasMoreElements();) {
            ApplianceInfo info = (ApplianceInfo) e.nextElement();
            if (info.getName().equals(switchName)) {
                return info.getID();
            }
        }
        throw new ExceptionRequestFailed("no appliance named " + switchName);
    }
}
