// Stand-in for the outside library class com.valtarex.lib.gui.dialogs.Message: shows a message box (JOptionPane); without a display the text goes to System.err.
package com.valtarex.lib.gui.dialogs;

import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class Message
{
    private Message()
    {
    }

    /** Shows a modal information message over the given component. */
    public static void show(Component parent, String message)
    {
        showMessage(parent, null, message, JOptionPane.INFORMATION_MESSAGE);
    }

    /** Shows a modal error message with the given title, giving the reason of a failure. */
    public static void showReasonMessage(Component parent, String title, String reason)
    {
        showMessage(parent, title, reason, JOptionPane.ERROR_MESSAGE);
    }

    /** Shows the message later on the event dispatch thread, without waiting. */
    public static void invokeLater(final Component parent, final String message)
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                show(parent, message);
            }
        });
    }

    private static void showMessage(Component parent, String title, String message, int type)
    {
        if (GraphicsEnvironment.isHeadless())
        {
            System.err.println((title == null ? "" : title + ": ") + message);
            return;
        }
        JOptionPane.showMessageDialog(parent, message, title, type);
    }
}
