package com.valtarex.avworks.nmm.common.authentication.components;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

public class PrioritizedMethodPanel extends JPanel
{

    private JButton downButton;

    private JTable table;

    private JScrollPane scrollPane;

    private JLabel reorderLabel;

    private JPanel buttonPanel;

    private JButton upButton;

    public PrioritizedMethodPanel()
    {
        super();

        initComponents();

        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    private void initComponents()
    {
        scrollPane = new JScrollPane();
        table = new JTable();
        buttonPanel = new JPanel();
        upButton = new JButton();
        downButton = new JButton();
        reorderLabel = new JLabel();

        setLayout(new GridBagLayout());

        table.setModel(new DefaultTableModel(new Object[][] { { decodeText(""), null }, { decodeText(""), null },

        }, new String[] { decodeText(""), decodeText("") }));

        table.setColumnSelectionAllowed(true);
        table.setIntercellSpacing(new Dimension(0, 0));
        table.setShowHorizontalLines(false);
        table.setShowVerticalLines(false);
        scrollPane.setViewportView(table);

        GridBagConstraints scrollConstraints = new GridBagConstraints();
        scrollConstraints.fill = GridBagConstraints.BOTH;
        scrollConstraints.anchor = GridBagConstraints.WEST;
        scrollConstraints.weightx = 1;
        scrollConstraints.weighty = 1;
        scrollConstraints.insets = new Insets(0, 5, 11, 0);
        this.add(scrollPane, scrollConstraints);

        upButton.setIcon(new ImageIcon(this.getClass().getResource(decodeText(""))));
        buttonPanel.add(upButton);

        downButton.setIcon(new ImageIcon(this.getClass().getResource(decodeText(""))));
        buttonPanel.add(downButton);

        reorderLabel.setText(decodeText(""));
        buttonPanel.add(reorderLabel);

        this.add(buttonPanel, new GridBagConstraints());
    }

    public JButton getDownButton()
    {
        return downButton;
    }

    public JButton getUpButton()
    {
        return upButton;
    }

    public JTable getTable()
    {
        return table;
    }

    public JScrollPane getScrollPane()
    {
        return scrollPane;
    }

    public JLabel getReorderLabel()
    {
        return reorderLabel;
    }

    // Undoes the per-position XOR masking of string literals.
    private static String decodeText(String encoded)
    {
        char[] chars = encoded.toCharArray();
        int len = chars.length;

        for (int pos = 0; pos < len; pos++)
        {
            switch (pos % 5)
            {
            case 0:
                chars[pos] ^= 0x3c;
                break;
            case 1:
                chars[pos] ^= 0x4d;
                break;
            case 2:
                chars[pos] ^= 0x07;
                break;
            case 3:
                chars[pos] ^= 0x50;
                break;
            default:
                chars[pos] ^= 0x4f;
                break;
            }
        }

        return new String(chars);
    }

}
