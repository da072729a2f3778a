// Stand-in for the outside library class com.valtarex.lib.gui.dialogs.JDialogCentered: a JDialog that centres itself on its owner when shown.
package com.valtarex.lib.gui.dialogs;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JDialog;

public class JDialogCentered extends JDialog
{
    public JDialogCentered(Frame owner, String title, boolean modal)
    {
        super(owner, title, modal);
    }

    public JDialogCentered(Dialog owner, String title, boolean modal)
    {
        super(owner, title, modal);
    }

    /** Centres the dialog on its owner (or the screen) before it becomes visible. */
    public void setVisible(boolean visible)
    {
        if (visible && !isVisible())
            setLocationRelativeTo(getOwner());
        super.setVisible(visible);
    }
}
