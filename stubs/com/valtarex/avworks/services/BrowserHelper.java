// Stand-in for the host application's class com.valtarex.avworks.services.BrowserHelper: records the pages it is asked to open instead of starting a browser.
package com.valtarex.avworks.services;

import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.exceptions.ExceptionNoValue;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;

import java.awt.Component;
import java.awt.Frame;
import java.util.Vector;

public class BrowserHelper {
    /** The addresses asked for (String), oldest first. */
    public static final Vector opened = new Vector();

    private String url;

    /** @throws ExceptionConstructorFailed if no unit has this ID */
    public BrowserHelper(Frame parent, int unitID, String productType) throws ExceptionConstructorFailed {
        try {
            url = UnitsDb.getUnitInfo(unitID).getBrowserURL();
        } catch (ExceptionNoValue e) {
            throw new ExceptionConstructorFailed("no unit " + unitID, e);
        }
    }

    /** @throws ExceptionRequestFailed if the unit has no web page */
    public boolean launchBrowser() throws ExceptionRequestFailed {
        if (url == null || url.length() == 0) {
            throw new ExceptionRequestFailed("no browser URL");
        }
        opened.add(url);
        return true;
    }

    /** Opens a help page. */
    public static boolean showHelpPage(Component parent, String url) {
        opened.add(url);
        return true;
    }
}
