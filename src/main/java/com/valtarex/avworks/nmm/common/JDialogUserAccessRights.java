package com.valtarex.avworks.nmm.common;

import com.valtarex.lib.gui.components.JListValtarex;
import com.valtarex.lib.gui.dialogs.JDialogCentered;
import com.valtarex.lib.util.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Dialog for User Access Rights
 */
public class JDialogUserAccessRights extends JDialogCentered
{
    static ResourceManager resources = ResourceManager.getManager(decodeString(""));
    BorderLayout contentLayout = new BorderLayout();
    JPanel topPanel = new JPanel();
    JPanel middlePanel = new JPanel();
    JPanel bottomPanel = new JPanel();
    GridBagLayout middleLayout = new GridBagLayout();
    JLabel titleLabel = new JLabel();
    JLabel nameLabel = new JLabel();
    JPanel addRemovePanel = new JPanel();
    JButton addButton = new JButton();
    JButton removeButton = new JButton();
    GridBagLayout topLayout = new GridBagLayout();
    GridBagLayout addRemoveLayout = new GridBagLayout();
    JPanel buttonPanel = new JPanel();
    JButton helpButton = new JButton();
    JButton cancelButton = new JButton();
    JButton okButton = new JButton();
    JLabel allowAccessLabel = new JLabel();
    JLabel noAccessLabel = new JLabel();
    JListValtarex noAccessList = new JListValtarex();
    JListValtarex allowAccessList = new JListValtarex();
    Border lineBorder;
    GridBagLayout bottomLayout = new GridBagLayout();
    FlowLayout buttonFlowLayout = new FlowLayout();
    protected AccessRightsDialogController controller;
    JScrollPane noAccessScrollPane = new JScrollPane();
    JScrollPane allowAccessScrollPane = new JScrollPane();

    /**
     * Constructor.
     * 
     * @param controller controller that controls the actions of this dialog
     * @param parent the parent dialog
     */
    public JDialogUserAccessRights(AccessRightsDialogController controller, JDialog parent)
    {
        super(parent, resources.getString(decodeString("")), true);
        this.controller = controller;
        jbInit();
        pack();
    }

    private void jbInit()
    {
        lineBorder = BorderFactory.createLineBorder(Color.gray, 2);
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS)); // top, middle, bottom: the hidden BorderLayout places are empty and refused
        middlePanel.setLayout(middleLayout);
        titleLabel.setHorizontalAlignment(SwingConstants.LEFT);
        titleLabel.setText(resources.getString(decodeString("")));
        nameLabel.setText("");
        addButton.setText(resources.getString(decodeString("")));
        addButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                m_jbAdd_actionPerformed();
            }
        });
        removeButton.setText(resources.getString(decodeString("")));
        removeButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                m_jbRemove_actionPerformed();
            }
        });
        topPanel.setLayout(topLayout);
        addRemovePanel.setLayout(addRemoveLayout);
        bottomPanel.setLayout(bottomLayout);
        helpButton.setText(resources.getString(decodeString("")));
        helpButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    Help.showHelp("usrprofend.html");
                }
                catch(Throwable t)
                {
                    Misc.handleError(t, Misc.USER_LOGGED);
                }
            }
        });
        cancelButton.setText(resources.getString(decodeString("")));
        cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                setVisible(false);
            }
        });
        okButton.setText(resources.getString(decodeString("")));
        okButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                controller.okAction();
            }
        });
        buttonPanel.setLayout(buttonFlowLayout);
        allowAccessLabel.setText(resources.getString(decodeString("")));
        noAccessLabel.setText(resources.getString(decodeString("")));
        getContentPane().add(topPanel, decodeString(""));
        topPanel.add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(5, 10, 5, 5), 0, 0));
        topPanel.add(nameLabel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        topPanel.add(new JSeparator(SwingConstants.HORIZONTAL), new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 10), 0, 0));
        getContentPane().add(middlePanel, decodeString(""));
        middlePanel.add(addRemovePanel, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        addRemovePanel.add(addButton, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        addRemovePanel.add(removeButton, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        middlePanel.add(noAccessScrollPane, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 10, 5, 10), 0, 0));
        noAccessScrollPane.getViewport().add(noAccessList, null);
        middlePanel.add(allowAccessScrollPane, new GridBagConstraints(2, 2, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 10, 5, 10), 0, 0));
        allowAccessScrollPane.getViewport().add(allowAccessList, null);
        middlePanel.add(allowAccessLabel, new GridBagConstraints(2, 0, 1, 2, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 5), 0, 0));
        middlePanel.add(noAccessLabel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 5, 0), 0, 0));
        getContentPane().add(bottomPanel, decodeString(""));
        bottomPanel.add(buttonPanel, new GridBagConstraints(0, 0, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(10, 0, 10, 0), 0, 0));
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);
        buttonPanel.add(helpButton, null);
    }

    void m_jbAdd_actionPerformed()
    {
        controller.addAction();
    }

    void m_jbRemove_actionPerformed()
    {
        controller.removeAction();
    }

    public JLabel getNameLabel()
    {
        return nameLabel;
    }

    public JButton getOkButton()
    {
        return okButton;
    }

    public JButton getAddButton()
    {
        return addButton;
    }

    public JButton getCancelButton()
    {
        return cancelButton;
    }

    public JButton getRemoveButton()
    {
        return removeButton;
    }

    public JList getNoAccessList()
    {
        return noAccessList;
    }

    public JList getAllowAccessList()
    {
        return allowAccessList;
    }

    public JScrollPane getNoAccessScrollPane()
    {
        return noAccessScrollPane;
    }

    public JScrollPane getAllowAccessScrollPane()
    {
        return allowAccessScrollPane;
    }

    public JPanel getButtonPanel()
    {
        return buttonPanel;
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
                dm = 53;
                break;

            case 1: // '\001'
                dm = 46;
                break;

            case 2: // '\002'
                dm = 13;
                break;

            case 3: // '\003'
                dm = 37;
                break;

            default:
                dm = 34;
                break;
            }
            chars[i] = (char) (chars[i] ^ dm);
        }

        return new String(chars);
    }
}
