package com.valtarex.avworks.nmm.common;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.gui.dialogs.Message;

/**
 * Miscellaneous helpers.
 */
public class Misc
{
    /**
     * Error handling mode: the error is logged and shown to the user.
     */
    public static final int USER_LOGGED = 1;

    private Misc()
    {
    }

    /**
     * Handles an unexpected error: logs it and, for {@link #USER_LOGGED},
     * tells the user.
     * @param t the error
     * @param mode how the error is handled
     */
    public static void handleError(Throwable t, int mode)
    {
        Trace.logError("Misc", t.toString(), t);
        if (mode == USER_LOGGED)
        {
            Message.invokeLater(null, t.toString());
        }
    }
}
