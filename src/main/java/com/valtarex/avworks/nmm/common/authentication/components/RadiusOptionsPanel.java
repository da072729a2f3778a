package com.valtarex.avworks.nmm.common.authentication.components;

import com.valtarex.avworks.nmm.common.JPanelAmpPanel;
import com.valtarex.avworks.nmm.common.authentication.RadiusController;
import com.valtarex.lib.gui.components.JTextFieldIPAddress;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RadiusOptionsPanel extends JPanel
{

    private JLabel primaryHeaderLabel;

    private JLabel secondaryHeaderLabel;

    private JLabel ipAddressLabel;

    private JTextField primaryAccessRights;

    private JTextFieldIPAddress primaryIP;

    private JTextField primaryRetryCount;

    private JTextField primarySharedSecret;

    private JTextField primaryTimeout;

    private JTextField primaryUDPPort;

    private JLabel retryCountLabel;

    private JTextField secondaryAccessRights;

    private JTextFieldIPAddress secondaryIP;

    private JTextField secondaryRetryCount;

    private JTextField secondarySharedSecret;

    private JTextField secondaryTimeout;

    private JTextField secondaryUDPPort;

    private JLabel sharedSecretLabel;

    private JLabel timeoutLabel;

    private JLabel udpPortLabel;

    private JLabel accessRightsLabel;

    protected RadiusController controller;

    public RadiusOptionsPanel(RadiusController controller)
    {

        super();

        boolean flag = ListSelectionPanel.optionFlag;

        this.controller = controller;

        initComponents();

        primaryIP.setColumns(20);
        primarySharedSecret.setColumns(20);
        primaryAccessRights.setColumns(20);
        primaryUDPPort.setColumns(20);
        primaryTimeout.setColumns(20);
        primaryRetryCount.setColumns(20);

        secondaryIP.setColumns(20);
        secondarySharedSecret.setColumns(20);
        secondaryAccessRights.setColumns(20);
        secondaryUDPPort.setColumns(20);
        secondaryTimeout.setColumns(20);
        secondaryRetryCount.setColumns(20);

        if (flag)
        {
            JPanelAmpPanel.suppressed = !JPanelAmpPanel.suppressed;
        }

    }

    private void initComponents()
    {
        GridBagConstraints gridBagConstraints1;

        primaryHeaderLabel = new JLabel();
        secondaryHeaderLabel = new JLabel();
        ipAddressLabel = new JLabel();
        primaryIP = new JTextFieldIPAddress();
        secondaryIP = new JTextFieldIPAddress();
        sharedSecretLabel = new JLabel();
        primarySharedSecret = new JTextField();
        secondarySharedSecret = new JTextField();
        accessRightsLabel = new JLabel();
        primaryAccessRights = new JTextField();
        secondaryAccessRights = new JTextField();
        udpPortLabel = new JLabel();
        primaryUDPPort = new JTextField();
        secondaryUDPPort = new JTextField();
        timeoutLabel = new JLabel();
        primaryTimeout = new JTextField();
        secondaryTimeout = new JTextField();
        retryCountLabel = new JLabel();
        primaryRetryCount = new JTextField();
        secondaryRetryCount = new JTextField();

        setLayout(new GridBagLayout());

        primaryHeaderLabel.setText(controller.getAmpController().getResource(decodeText("")));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        add(primaryHeaderLabel, gridBagConstraints1);

        secondaryHeaderLabel.setText(controller.getAmpController().getResource(decodeText("")));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        add(secondaryHeaderLabel, gridBagConstraints1);

        ipAddressLabel.setText(new StringBuffer().append(controller.getAmpController().getResource(decodeText(""))).append("").toString());
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        add(ipAddressLabel, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        add(primaryIP, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        add(secondaryIP, gridBagConstraints1);

        sharedSecretLabel.setText(new StringBuffer().append(controller.getAmpController().getResource(decodeText(""))).append("").toString());
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        add(sharedSecretLabel, gridBagConstraints1);

        primarySharedSecret.setText(" ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        add(primarySharedSecret, gridBagConstraints1);

        secondarySharedSecret.setText(" ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        add(secondarySharedSecret, gridBagConstraints1);

        accessRightsLabel.setText(new StringBuffer().append(controller.getAmpController().getResource(decodeText(""))).append("").toString());
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        add(accessRightsLabel, gridBagConstraints1);

        primaryAccessRights.setText(" ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        add(primaryAccessRights, gridBagConstraints1);

        secondaryAccessRights.setText(" ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        add(secondaryAccessRights, gridBagConstraints1);

        udpPortLabel.setText(new StringBuffer().append(controller.getAmpController().getResource(decodeText(""))).append("").toString());
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        add(udpPortLabel, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        add(primaryUDPPort, gridBagConstraints1);

        secondaryUDPPort.setText(" ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        add(secondaryUDPPort, gridBagConstraints1);

        timeoutLabel.setText(new StringBuffer().append(controller.getAmpController().getResource(decodeText(""))).append("").toString());
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        add(timeoutLabel, gridBagConstraints1);

        primaryTimeout.setText(" ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        add(primaryTimeout, gridBagConstraints1);

        secondaryTimeout.setText(" ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        add(secondaryTimeout, gridBagConstraints1);

        retryCountLabel.setText(new StringBuffer().append(controller.getAmpController().getResource(decodeText(""))).append("").toString());
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        add(retryCountLabel, gridBagConstraints1);

        primaryRetryCount.setText(" ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        add(primaryRetryCount, gridBagConstraints1);

        secondaryRetryCount.setText(" ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.weightx = 1;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        add(secondaryRetryCount, gridBagConstraints1);

    }

    public JTextFieldIPAddress getPrimaryIPTextField()
    {
        return primaryIP;
    }

    public JTextFieldIPAddress getSecondaryIPTextField()
    {
        return secondaryIP;
    }

    public JTextField getPrimarySharedSecretTextField()
    {
        return primarySharedSecret;
    }

    public JTextField getSecondarySharedSecretTextField()
    {
        return secondarySharedSecret;
    }

    public JTextField getPrimaryAccessRightsTextField()
    {
        return primaryAccessRights;
    }

    public JTextField getSecondaryAccessRightsTextField()
    {
        return secondaryAccessRights;
    }

    public JTextField getPrimaryUDPPortTextField()
    {
        return primaryUDPPort;
    }

    public JTextField getSecondaryUDPPortTextField()
    {
        return secondaryUDPPort;
    }

    public JTextField getPrimaryTimeoutTextField()
    {
        return primaryTimeout;
    }

    public JTextField getSecondaryTimeoutTextField()
    {
        return secondaryTimeout;
    }

    public JTextField getPrimaryRetryCountTextField()
    {
        return primaryRetryCount;
    }

    public JTextField getSecondaryRetryCountTextField()
    {
        return secondaryRetryCount;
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
                chars[pos] ^= 0x37;
                break;
            case 1:
                chars[pos] ^= 0x0b;
                break;
            case 2:
                chars[pos] ^= 0x36;
                break;
            case 3:
                chars[pos] ^= 0x43;
                break;
            default:
                chars[pos] ^= 0x2f;
                break;
            }
        }

        return new String(chars);
    }

}
