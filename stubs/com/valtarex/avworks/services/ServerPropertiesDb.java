// Stand-in for the host application's class com.valtarex.avworks.services.ServerPropertiesDb: named values per server, held in memory.
package com.valtarex.avworks.services;

import com.valtarex.lib.exceptions.ExceptionNoValue;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;

import java.util.Hashtable;

public class ServerPropertiesDb {
    private static final Hashtable values = new Hashtable();

    public static void setValue(int serverID, String name, String value) {
        values.put(serverID + "\n" + name, value);
    }

    /** @throws ExceptionNoValue if the server has no such value */
    public static String getStringValue(int serverID, String name) throws ExceptionNoValue {
        String value = (String) values.get(serverID + "\n" + name);
        if (value == null) {
            throw new ExceptionNoValue();
        }
        return value;
    }

    /** @return the stored value, or defaultValue if there is none */
    public static String getStringValue(int serverID, String name, String defaultValue) throws ExceptionRequestFailed {
        String value = (String) values.get(serverID + "\n" + name);
        return (value == null) ? defaultValue : value;
    }
}
