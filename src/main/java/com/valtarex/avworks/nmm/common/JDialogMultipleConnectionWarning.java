package com.valtarex.avworks.nmm.common;

import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.lib.gui.components.ButtonPanel;
import com.valtarex.lib.gui.components.JWrappingLabel;
import com.valtarex.lib.gui.dialogs.JDialogCentered;
import com.valtarex.lib.util.ResourceManager;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * This class represents the dialog that displays a list of servers, and ask the user if they wish to connect to them or not.
 */
public class JDialogMultipleConnectionWarning extends JDialogCentered
{
    static ResourceManager resources = ResourceManager.getManager(decodeString(""));
    DefaultListModel serverListModel = new DefaultListModel();
    JPanel contentPanel = new JPanel();
    GridBagLayout contentLayout = new GridBagLayout();
    JWrappingLabel messageLabel = new JWrappingLabel();
    JList serverList = new JList(serverListModel);
    JPanel buttonPanel = new JPanel();
    BorderLayout dialogLayout = new BorderLayout();
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();
    GridBagLayout buttonLayout = new GridBagLayout();
    boolean cancelled = false;

    /**
     * Constructor
     */
    public JDialogMultipleConnectionWarning(JPanelAmpPanel callingPanel)
    {
        super(callingPanel.getController().getMainFrame(), resources.getString(decodeString("")),
                true);
        jbInit();
        ButtonPanel.equalize(buttonPanel);
        pack();
        getRootPane().setDefaultButton(okButton);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                doEscape();
            }

            public void windowOpened(WindowEvent e)
            {
                okButton.requestFocus();
            }
        });
    }

    /**
     * Creates an empty, non-modal dialog without a parent.
     */
    public JDialogMultipleConnectionWarning()
    {
        super((JFrame) null, "", false);
    }

    void jbInit()
    {
        boolean dbg = AmpController.debugMode;

        // size the message label and the server list
        messageLabel.setColumns(32);
        messageLabel.setRows(3);
        serverList.setVisibleRowCount(3);

        serverList.setBackground(UIManager.getColor(decodeString("")));
        okButton.setText(resources.getString(decodeString("")));
        okButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                m_jbOkButton_actionPerformed(e);
            }
        });
        cancelButton.setText(resources.getString(decodeString("")));
        cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                m_jbCancelButton_actionPerformed(e);
            }
        });
        contentPanel.setLayout(contentLayout);
        contentPanel.add(messageLabel,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH, new Insets(5, 11, 5, 12), 0, 0));
        contentPanel.add(serverList,
                new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER,
                        GridBagConstraints.VERTICAL, new Insets(5, 5, 11, 5), 0, 0));
        buttonPanel.setLayout(buttonLayout);
        buttonPanel.add(okButton,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                        GridBagConstraints.NONE, new Insets(5, 12, 8, 5), 0, 0));
        buttonPanel.add(cancelButton,
                new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                        GridBagConstraints.NONE, new Insets(5, 10, 8, 5), 0, 0));
        setResizable(false);
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS)); // content above buttons: the hidden BorderLayout places are empty and refused
        getContentPane().add(contentPanel, decodeString(""));
        getContentPane().add(buttonPanel, decodeString(""));
        if(dbg)
            JPanelAmpPanel.suppressed = !JPanelAmpPanel.suppressed;
    }

    /**
     * Shows the message dialog box and waits for the user response.
     */
    public void showServer(String[] servers)
    {
        String msg = resources.getString(decodeString(""));
        String serverName = AVWorksBranding.getServerName(true);
        String applianceName = AVWorksBranding.getApplianceName(false);
        Object[] msgArgs = new Object[]{
            serverName, applianceName};

        messageLabel.setText(MessageFormat.format(msg, msgArgs));
        serverListModel.clear();
        for(int i = 0; i < servers.length; i++)
        {
            serverListModel.addElement(servers[i]);
        }
        cancelled = false;
        pack();
        getRootPane().setDefaultButton(okButton);
        setVisible(true);
    }

    void m_jbOkButton_actionPerformed(ActionEvent e)
    {
        setVisible(false);
    }

    void m_jbCancelButton_actionPerformed(ActionEvent e)
    {
        cancelled = true;
        setVisible(false);
    }

    /**
     * Determines if user clicked cancel.
     * 
     * @return returns true if user clicked cancel on the dialog.
     */
    public boolean userCancelled()
    {
        return cancelled;
    }

    /**
     * Called when escape is pressed.
     */
    public boolean doEscape()
    {
        cancelled = true;
        return false;
    }

    // XOR-decodes a string with a repeating five-value key
    private static String decodeString(String toBeDecoded)
    {
        char[] chars = toBeDecoded.toCharArray();
        int i = 0;
        for(int len = chars.length; i < len; i++)
        {
            int n = i % 5;
            int dm;
            switch(n)
            {
            case 0: // '\0'
                dm = 45;
                break;

            case 1: // '\001'
                dm = 124;
                break;

            case 2: // '\002'
                dm = 91;
                break;

            case 3: // '\003'
                dm = 13;
                break;

            default:
                dm = 16;
                break;
            }
            chars[i] = (char) (chars[i] ^ dm);
        }

        return new String(chars);
    }
}
