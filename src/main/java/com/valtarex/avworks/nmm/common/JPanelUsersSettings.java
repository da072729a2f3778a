package com.valtarex.avworks.nmm.common;

import com.valtarex.lib.gui.components.JTableValtarex;
import com.valtarex.lib.gui.components.JTextFieldValtarex;
import com.valtarex.lib.util.ResourceManager;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

public class JPanelUsersSettings extends JPanel
{
    static ResourceManager resources = ResourceManager.getManager(decodeString(""));

    private boolean advancedEnabled = false;

    GridBagLayout mainLayout = new GridBagLayout();
    JScrollPane userTableScrollPane = new JScrollPane();
    JPanel buttonPanel = new JPanel();
    JTableValtarex userTable = new JTableValtarex(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    GridBagLayout buttonLayout = new GridBagLayout();

    JPanel lockoutPanel = new JPanel();
    GridBagLayout lockoutLayout = new GridBagLayout();
    TitledBorder lockoutBorder;
    JCheckBox lockoutCheckBox = new JCheckBox();
    JLabel durationLabel = new JLabel();
    JTextField durationTextField = new JTextFieldValtarex();
    JLabel durationUnitLabel = new JLabel();

    JButton unlockButton = new JButton();
    JButton deleteButton = new JButton();
    JButton modifyButton = new JButton();
    JButton addButton = new JButton();

    protected UsersPanelController controller;

    public JPanelUsersSettings()
    {
        this(null, true);
    }

    public JPanelUsersSettings(UsersPanelController controller, boolean advancedEnabled)
    {
        try
        {
            this.controller = controller;
            this.advancedEnabled = advancedEnabled;
            jbInit();
        }
        catch (Exception e)
        {
            throw new RuntimeException(resources
                    .getString(decodeString("")), e);
        }
    }

    private void jbInit() throws Exception
    {
        this.setLayout(mainLayout);
        buttonPanel.setLayout(buttonLayout);
        if (advancedEnabled)
        {
            lockoutBorder = new TitledBorder("");
            lockoutPanel.setLayout(lockoutLayout);
            lockoutPanel.setBorder(lockoutBorder);
            unlockButton.setText(resources.getString(decodeString("")));

            unlockButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e)
                {
                    m_jbUnlockButton_actionPerformed(e);
                }
            });
            lockoutBorder.setTitle(resources.getString(decodeString("")));
            lockoutCheckBox.setText(resources.getString(decodeString("")));
            durationTextField.setFont(new Font(decodeString(""), Font.PLAIN, 12));
            durationTextField.setBorder(BorderFactory.createLoweredBevelBorder());
            durationTextField.setEditable(true);
            durationTextField.setEnabled(false);
            durationLabel.setText(resources.getString(decodeString("")));
            durationUnitLabel.setText(resources.getString(decodeString("")));
        }
        deleteButton.setText(resources.getString(decodeString("")));
        deleteButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                m_jbDeleteButton_actionPerformed(e);
            }
        });
        modifyButton.setText(resources.getString(decodeString("")));
        modifyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                m_jbModifyButton_actionPerformed(e);
            }
        });
        addButton.setText(resources.getString(decodeString("")));
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                m_jbAddButton_actionPerformed(e);
            }
        });
        userTable.setBackground(UIManager.getColor(decodeString("")));
        userTableScrollPane.getViewport().setBackground(
                UIManager.getColor(decodeString("")));
        userTableScrollPane.setPreferredSize(new Dimension(300, 300));
        this.add(userTableScrollPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 5),
                0, 0));
        userTableScrollPane.getViewport().add(userTable, null);
        this.add(buttonPanel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5,
                        10, 0, 15), 0, 0));

        buttonPanel.add(addButton, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5,
                        0, 5, 0), 0, 0));
        buttonPanel.add(modifyButton, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(5,
                        0, 5, 0), 0, 0));
        buttonPanel.add(deleteButton, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(5,
                        0, 5, 0), 0, 0));

        if (advancedEnabled)
        {
            buttonPanel.add(unlockButton, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0,
                    GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(5,
                            0, 5, 0), 0, 0));

            this.add(lockoutPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
                    GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(10, 5, 10, 5), 0, 0));
            lockoutPanel.add(durationLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(0,
                            5, 0, 5), 0, 0));
            lockoutPanel.add(durationTextField, new GridBagConstraints(2, 0, 1, 1, 1.0,
                    0.0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
                    new Insets(6, 0, 6, 0), 0, 0));
            lockoutPanel.add(lockoutCheckBox, new GridBagConstraints(0, 0, 1, 1, 1.0,
                    0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 5, 0, 0), 0, 0));
            lockoutPanel.add(durationUnitLabel, new GridBagConstraints(3, 0, 1, 1, 1.0,
                    0.0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 5, 0, 5), 0, 0));
        }
    }

    void m_jbModifyButton_actionPerformed(ActionEvent e)
    {
        controller.modifyAction(e);
    }

    void m_jbDeleteButton_actionPerformed(ActionEvent e)
    {
        controller.deleteAction(e);
    }

    void m_jbAddButton_actionPerformed(ActionEvent e)
    {
        controller.addAction(e);
    }

    void m_jbUnlockButton_actionPerformed(ActionEvent e)
    {
        controller.unlockAction(e);
    }

    public JTable getUserTable()
    {
        return userTable;
    }

    public JButton getAddButton()
    {
        return addButton;
    }

    public JButton getUnlockButton()
    {
        return unlockButton;
    }

    public JButton getModifyButton()
    {
        return modifyButton;
    }

    public JButton getDeleteButton()
    {
        return deleteButton;
    }

    public JTextField getDurationTextField()
    {
        return durationTextField;
    }

    public JCheckBox getLockoutCheckBox()
    {
        return lockoutCheckBox;
    }

    public JScrollPane getUserTableScrollPane()
    {
        return userTableScrollPane;
    }

    /**
     * Decodes a string scrambled with a repeating five-value XOR key.
     */
    private static String decodeString(String encoded)
    {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 19;
                    break;
                case 1:
                    key = 98;
                    break;
                case 2:
                    key = 70;
                    break;
                case 3:
                    key = 19;
                    break;
                default:
                    key = 22;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
