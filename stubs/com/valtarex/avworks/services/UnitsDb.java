// Stand-in for the host application's class com.valtarex.avworks.services.UnitsDb: unit lookups over the appliance and server records.
package com.valtarex.avworks.services;

import com.valtarex.lib.exceptions.ExceptionNoValue;

public class UnitsDb {
    static UnitInfo getUnitInfo(int unitID) throws ExceptionNoValue {
        UnitInfo info = (UnitInfo) AppliancesDb.appliances.get(Integer.valueOf(unitID));
        return (info != null) ? info : ServersDb.getServerInfo(unitID);
    }

    /** @throws ExceptionNoValue if no unit has this ID */
    public static String getUnitName(int unitID, String productType) throws ExceptionNoValue {
        return getUnitInfo(unitID).getName();
    }
}
