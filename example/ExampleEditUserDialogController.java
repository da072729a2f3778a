/*
 * Supplies the view half of the inherited user edit controller. createView builds a UserDialog,
 * lets the inherited initializeView fill it, and packs it. The dialog's buttons call back into the
 * inherited accessRightsAction, okAction and cancelAction. Its getters let the inherited code read
 * and set the name, password, level and access rights widgets.
 */
package example;

import com.valtarex.avworks.nmm.common.AccessRightsDialogController;
import com.valtarex.avworks.nmm.common.EditUserDialogController;
import com.valtarex.avworks.nmm.common.InterfaceEditUsersDialog;
import com.valtarex.avworks.nmm.common.UsersPanelController;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.gui.dialogs.JDialogCentered;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * The example's add/modify user dialog and its controller.
 */
public class ExampleEditUserDialogController extends EditUserDialogController
{
    public ExampleEditUserDialogController(UsersPanelController usersPanelController) throws ExceptionConstructorFailed
    {
        super(usersPanelController);
    }

    public Component createView()
    {
        // initializeView takes no argument, so the new dialog is stored in the inherited field
        // first.
        dialog = new UserDialog();
        initializeView();
        // Packing after initializeView sizes the window to the content it filled in.
        dialog.getDialog().pack();
        return dialog.getDialog();
    }

    public AccessRightsDialogController createAccessRightsDialogController() throws ExceptionConstructorFailed
    {
        // Access rights use the common dialog controller, with this controller as its parent.
        return new AccessRightsDialogController(this);
    }

    /** The example has no help pages. */
    public String getAccessRightsDialogHelpUrl()
    {
        return null;
    }

    /** A modal dialog: name, password twice, access level, access rights, OK and Cancel. */
    class UserDialog extends JDialogCentered implements InterfaceEditUsersDialog
    {
        JTextField nameTextField = new JTextField(16);
        JPasswordField passwordField = new JPasswordField(16);
        JPasswordField verifyPasswordField = new JPasswordField(16);
        JComboBox accessLevelComboBox = new JComboBox();
        JButton accessRightsButton = new JButton("Access rights...");
        JButton okButton = new JButton("OK");
        JButton cancelButton = new JButton("Cancel");

        UserDialog()
        {
            // Owned by the AmpController's main window, so the dialog is tied to that window.
            super(usersPanelController.getAmpController().getMainFrame(), "", true);
            // Two columns with 5-pixel gaps and as many rows as needed, so each label sits left of
            // its widget.
            JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
            fields.add(new JLabel("Name:"));
            fields.add(nameTextField);
            fields.add(new JLabel("Password:"));
            fields.add(passwordField);
            fields.add(new JLabel("Verify password:"));
            fields.add(verifyPasswordField);
            fields.add(new JLabel("Access level:"));
            fields.add(accessLevelComboBox);
            // The empty label fills the left cell, so the access rights button lands in the right
            // column under the other widgets.
            fields.add(new JLabel(""));
            fields.add(accessRightsButton);
            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            buttons.add(okButton);
            buttons.add(cancelButton);
            getContentPane().add(fields, BorderLayout.CENTER);
            getContentPane().add(buttons, BorderLayout.SOUTH);
            // Each button only forwards to an inherited controller action; the handling logic
            // lives there, not in the dialog.
            accessRightsButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    accessRightsAction();
                }
            });
            okButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    okAction();
                }
            });
            cancelButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    cancelAction();
                }
            });
        }

        /**
         * The dialog is itself the JDialog, so getDialog returns this. The cancel button has no
         * getter and is wired only through its listener above.
         */
        public JDialog getDialog() { return this; }
        public JTextField getNameTextField() { return nameTextField; }
        public JPasswordField getPasswordField() { return passwordField; }
        public JPasswordField getVerifyPasswordField() { return verifyPasswordField; }
        public JComboBox getAccessLevelComboBox() { return accessLevelComboBox; }
        public JButton getAccessRightsButton() { return accessRightsButton; }
        public JButton getOkButton() { return okButton; }
    }
}
