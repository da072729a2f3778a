package com.valtarex.avworks.nmm.common;

import com.valtarex.avworks.services.BrowserHelper;

/**
 * Opens AMP help pages through the host's browser helper.
 */
public class Help
{
    private Help()
    {
    }

    /**
     * Shows a help page.
     * @param page the help page, e.g. a file name of the help set
     */
    public static void showHelp(String page)
    {
        BrowserHelper.showHelpPage(null, page);
    }
}
