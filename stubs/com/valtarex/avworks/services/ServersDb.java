// Stand-in for the host application's class com.valtarex.avworks.services.ServersDb: the server records, held in memory by ID.
package com.valtarex.avworks.services;

import com.valtarex.lib.exceptions.ExceptionNoValue;

import java.util.Hashtable;

public class ServersDb {
    static final Hashtable servers = new Hashtable();

    /** Stores (or replaces) a server record. */
    public static void add(ServerInfo info) {
        servers.put(Integer.valueOf(info.getID()), info);
    }

    /** @throws ExceptionNoValue if no server has this ID */
    public static ServerInfo getServerInfo(int id) throws ExceptionNoValue {
        ServerInfo info = (ServerInfo) servers.get(Integer.valueOf(id));
        if (info == null) {
            throw new ExceptionNoValue();
        }
        return info;
    }
}
