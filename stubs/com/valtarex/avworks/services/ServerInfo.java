// Stand-in for the host application's class com.valtarex.avworks.services.ServerInfo: a server (target device) record.
package com.valtarex.avworks.services;

public class ServerInfo extends UnitInfo {
    public ServerInfo(int id, String name, String address, String browserURL, int productID) {
        super(id, name, "", address, browserURL, productID);
    }

    public ServerInfo(ServerInfo copy) {
        super(copy);
    }
}
