// Stand-in for the host application's class com.valtarex.avworks.services.TelnetHelper: records the telnet sessions it is asked to open instead of starting a viewer.
package com.valtarex.avworks.services;

import com.valtarex.lib.exceptions.ExceptionNoValue;
import com.valtarex.lib.gui.dialogs.JDialogElapsedTime;

import java.awt.Frame;
import java.util.Vector;

public class TelnetHelper {
    /** The addresses asked for (String), oldest first. */
    public static final Vector opened = new Vector();

    /** Whether the last session was asked to use the cached credentials. */
    public static boolean lastUseCache;

    private String address;

    /** @throws ExceptionNoValue if no unit has this ID */
    public TelnetHelper(Frame parent, String unitID, String productType, JDialogElapsedTime dialog) throws ExceptionNoValue {
        address = UnitsDb.getUnitInfo(Integer.parseInt(unitID)).getAddress();
    }

    /** @return 0 when the viewer was launched, 2 when the unit has no address */
    public int launchViewer(boolean useCache) {
        if (address == null || address.length() == 0) {
            return 2;
        }
        opened.add(address);
        lastUseCache = useCache;
        return 0;
    }
}
