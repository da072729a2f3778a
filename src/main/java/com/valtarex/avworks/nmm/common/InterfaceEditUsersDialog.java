/*
 * Gives a controller the dialog window and each of its input fields and buttons, so it can fill
 * them in, read and check the entered values and react to the buttons.
 */
package com.valtarex.avworks.nmm.common;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * The add/modify user dialog as EditUserDialogController drives it.
 */
public interface InterfaceEditUsersDialog
{
    JDialog getDialog();

    JTextField getNameTextField();

    JPasswordField getPasswordField();

    JPasswordField getVerifyPasswordField();

    /** Holds UserAccessLevel items. */
    JComboBox getAccessLevelComboBox();

    JButton getAccessRightsButton();

    JButton getOkButton();
}
