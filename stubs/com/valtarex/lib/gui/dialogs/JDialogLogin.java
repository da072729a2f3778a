// Stand-in for the outside library class com.valtarex.lib.gui.dialogs.JDialogLogin: modal user name / password prompt that fills a UsernamePassword on OK.
package com.valtarex.lib.gui.dialogs;

import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.util.UsernamePassword;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class JDialogLogin extends JDialogCentered
{
    private final UsernamePassword credentials;
    private final JTextField userField = new JTextField(16);
    private final JPasswordField passwordField = new JPasswordField(16);
    private boolean okPressed = false;

    /**
     * @throws ExceptionConstructorFailed if no display is available or no credentials are given
     */
    public JDialogLogin(Frame owner, String title, UsernamePassword credentials) throws ExceptionConstructorFailed
    {
        super(checkDisplay(owner), title, true);
        this.credentials = checkCredentials(credentials);
        build();
    }

    /**
     * @throws ExceptionConstructorFailed if no display is available or no credentials are given
     */
    public JDialogLogin(Dialog owner, String title, UsernamePassword credentials) throws ExceptionConstructorFailed
    {
        super(checkDisplay(owner), title, true);
        this.credentials = checkCredentials(credentials);
        build();
    }

    /** @return true if the dialog was closed with OK */
    public boolean wasOkPressed()
    {
        return okPressed;
    }

    private static void checkDisplayAvailable() throws ExceptionConstructorFailed
    {
        if (GraphicsEnvironment.isHeadless())
            throw new ExceptionConstructorFailed("no display for the login dialog", null);
    }

    private static Frame checkDisplay(Frame owner) throws ExceptionConstructorFailed
    {
        checkDisplayAvailable();
        return owner;
    }

    private static Dialog checkDisplay(Dialog owner) throws ExceptionConstructorFailed
    {
        checkDisplayAvailable();
        return owner;
    }

    private static UsernamePassword checkCredentials(UsernamePassword credentials) throws ExceptionConstructorFailed
    {
        if (credentials == null)
            throw new ExceptionConstructorFailed("no credentials for the login dialog", null);
        return credentials;
    }

    private void build()
    {
        userField.setText(credentials.getUsername());
        passwordField.setText(credentials.getPassword());

        JPanel fields = new JPanel(new GridLayout(2, 2, 5, 5));
        fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
        fields.add(new JLabel("User name:"));
        fields.add(userField);
        fields.add(new JLabel("Password:"));
        fields.add(passwordField);

        JButton ok = new JButton("OK");
        JButton cancel = new JButton("Cancel");
        ok.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                credentials.setUsername(userField.getText());
                credentials.setPassword(new String(passwordField.getPassword()));
                okPressed = true;
                dispose();
            }
        });
        cancel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                okPressed = false;
                dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
    }
}
