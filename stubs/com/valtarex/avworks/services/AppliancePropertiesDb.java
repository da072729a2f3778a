// Stand-in for the host application's class com.valtarex.avworks.services.AppliancePropertiesDb: named values per appliance, held in memory.
package com.valtarex.avworks.services;

import com.valtarex.lib.exceptions.ExceptionRequestFailed;

import java.util.Hashtable;

public class AppliancePropertiesDb {
    private static final Hashtable values = new Hashtable();

    public static void setValue(int applianceID, String name, boolean value) {
        values.put(applianceID + "\n" + name, String.valueOf(value));
    }

    /** @return the stored value, or defaultValue if there is none */
    public static String getStringValue(int applianceID, String name, String defaultValue) throws ExceptionRequestFailed {
        String value = (String) values.get(applianceID + "\n" + name);
        return (value == null) ? defaultValue : value;
    }

    /** @throws ExceptionRequestFailed if the stored value is not true or false */
    public static boolean getBooleanValue(int applianceID, String name, boolean defaultValue) throws ExceptionRequestFailed {
        String value = getStringValue(applianceID, name, String.valueOf(defaultValue));
        if (!value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false")) {
            throw new ExceptionRequestFailed("not a boolean: " + value);
        }
        return Boolean.valueOf(value).booleanValue();
    }
}
