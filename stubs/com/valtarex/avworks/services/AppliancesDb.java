// Stand-in for the host application's class com.valtarex.avworks.services.AppliancesDb: the appliance records, held in memory by ID.
package com.valtarex.avworks.services;

import com.valtarex.lib.exceptions.ExceptionNoValue;

import java.util.Hashtable;

public class AppliancesDb {
    static final Hashtable appliances = new Hashtable();

    /** Stores (or replaces) an appliance record. */
    public static void add(ApplianceInfo info) {
        appliances.put(Integer.valueOf(info.getID()), info);
    }

    /** @throws ExceptionNoValue if no appliance has this ID */
    public static ApplianceInfo getApplianceInfo(int id) throws ExceptionNoValue {
        ApplianceInfo info = (ApplianceInfo) appliances.get(Integer.valueOf(id));
        if (info == null) {
            throw new ExceptionNoValue();
        }
        return info;
    }
}
