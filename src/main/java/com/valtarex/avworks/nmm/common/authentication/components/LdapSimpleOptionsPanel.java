package com.valtarex.avworks.nmm.common.authentication.components;

import com.valtarex.avworks.nmm.common.authentication.LdapSimpleController;
import com.valtarex.lib.gui.components.JTextFieldValtarex;
import com.valtarex.lib.gui.components.JTextFieldIPAddress;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class LdapSimpleOptionsPanel extends JPanel
{

    protected LdapSimpleController controller;

    private JPanel radioPanel;

    private JRadioButton extendedButton;

    private JRadioButton standardButton;

    private JLabel accessCtrlAttrLabel;

    private JLabel appDomainNameLabel;

    private JLabel groupContainerLabel;

    private JLabel groupContainerDNLabel;

    private JLabel rootDomainNameLabel;

    private JLabel schemaLabel;

    private JTextFieldValtarex accessCtrlAttr;

    private JTextFieldValtarex appDomainName;

    private JTextFieldValtarex groupContainer;

    private JTextFieldValtarex groupContainerDN;

    private JTextFieldValtarex rootDomainName;

    public LdapSimpleOptionsPanel(LdapSimpleController controller)
    {
        super();
        this.controller = controller;

        initComponents();
        appDomainName.setName(appDomainNameLabel.getText());
        rootDomainName.setName(rootDomainNameLabel.getText());
        groupContainerDN.setName(groupContainerDNLabel.getText());
    }

    private void initComponents()
    {
        GridBagConstraints gridBagConstraints;

        schemaLabel = new JLabel();
        radioPanel = new JPanel();
        standardButton = new JRadioButton();
        extendedButton = new JRadioButton();
        appDomainNameLabel = new JLabel();
        appDomainName = new JTextFieldIPAddress();
        rootDomainNameLabel = new JLabel();
        rootDomainName = new JTextFieldIPAddress();
        groupContainerLabel = new JLabel();
        groupContainer = new JTextFieldValtarex();
        groupContainerDNLabel = new JLabel();
        groupContainerDN = new JTextFieldIPAddress();
        accessCtrlAttrLabel = new JLabel();
        accessCtrlAttr = new JTextFieldValtarex();

        setLayout(new GridBagLayout());

        schemaLabel.setText(controller.getAmpController().getResource(decodeText("")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 20, 0, 0);
        this.add(schemaLabel, gridBagConstraints);

        radioPanel.setLayout(new GridLayout(1, 0));

        standardButton.setSelected(true);
        standardButton.setText(controller.getAmpController().getResource(decodeText("")));
        radioPanel.add(standardButton);

        extendedButton.setText(controller.getAmpController().getResource(decodeText("")));
        radioPanel.add(extendedButton);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 10);
        this.add(radioPanel, gridBagConstraints);

        appDomainNameLabel.setText(controller.getAmpController().getResource(decodeText("")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 20, 0, 0);
        this.add(appDomainNameLabel, gridBagConstraints);
        appDomainName.setColumns(20);
        appDomainName.setText(decodeText(""));
        ((JTextFieldIPAddress) appDomainName).setStyle(JTextFieldIPAddress.STYLE_IP_ADDRESS | JTextFieldIPAddress.STYLE_HOST_NAME | JTextFieldIPAddress.STYLE_DISTINGUISHED_NAME | JTextFieldIPAddress.STYLE_ALLOW_EMPTY);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 10);
        this.add(appDomainName, gridBagConstraints);

        rootDomainNameLabel.setText(controller.getAmpController().getResource(decodeText("")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 20, 0, 0);
        this.add(rootDomainNameLabel, gridBagConstraints);
        rootDomainName.setColumns(20);
        rootDomainName.setText(decodeText(""));
        ((JTextFieldIPAddress) rootDomainName).setStyle(JTextFieldIPAddress.STYLE_IP_ADDRESS | JTextFieldIPAddress.STYLE_HOST_NAME | JTextFieldIPAddress.STYLE_DISTINGUISHED_NAME | JTextFieldIPAddress.STYLE_ALLOW_EMPTY);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 10);
        this.add(rootDomainName, gridBagConstraints);

        groupContainerLabel.setText(controller.getAmpController().getResource(decodeText("")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 20, 0, 0);
        this.add(groupContainerLabel, gridBagConstraints);
        groupContainer.setColumns(20);
        groupContainer.setText(decodeText(""));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 10);
        this.add(groupContainer, gridBagConstraints);

        groupContainerDNLabel.setText(controller.getAmpController().getResource(decodeText("")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 20, 0, 0);
        this.add(groupContainerDNLabel, gridBagConstraints);
        groupContainerDN.setColumns(20);
        groupContainerDN.setText(decodeText(""));
        ((JTextFieldIPAddress) groupContainerDN).setStyle(JTextFieldIPAddress.STYLE_IP_ADDRESS | JTextFieldIPAddress.STYLE_HOST_NAME | JTextFieldIPAddress.STYLE_DISTINGUISHED_NAME | JTextFieldIPAddress.STYLE_ALLOW_EMPTY);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 10);
        this.add(groupContainerDN, gridBagConstraints);

        accessCtrlAttrLabel.setText(controller.getAmpController().getResource(decodeText("")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 20, 0, 0);
        this.add(accessCtrlAttrLabel, gridBagConstraints);
        accessCtrlAttr.setColumns(20);
        accessCtrlAttr.setText(decodeText(""));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 10);
        this.add(accessCtrlAttr, gridBagConstraints);

    }

    public JRadioButton getStandardButton()
    {
        return standardButton;
    }

    public JRadioButton getExtendedButton()
    {
        return extendedButton;
    }

    public JTextField getAppDomainName()
    {
        return appDomainName;
    }

    public JTextField getAccessCtrlAttr()
    {
        return accessCtrlAttr;
    }

    public JTextField getRootDomainName()
    {
        return rootDomainName;
    }

    public JTextField getGroupContainerDN()
    {
        return groupContainerDN;
    }

    public JTextField getGroupContainer()
    {
        return groupContainer;
    }

    public void setSchemaVisibility(boolean state)
    {
        schemaLabel.setVisible(state);
        standardButton.setVisible(state);
        extendedButton.setVisible(state);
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
                chars[pos] ^= 0x59;
                break;
            case 1:
                chars[pos] ^= 0x2d;
                break;
            case 2:
                chars[pos] ^= 0x42;
                break;
            case 3:
                chars[pos] ^= 0x2c;
                break;
            default:
                chars[pos] ^= 0x41;
                break;
            }
        }

        return new String(chars);
    }

}
