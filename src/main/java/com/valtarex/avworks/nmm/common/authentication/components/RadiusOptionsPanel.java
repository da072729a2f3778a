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
        GridBagConstraints gridBagConstraints;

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
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        add(primaryHeaderLabel, gridBagConstraints);

        secondaryHeaderLabel.setText(controller.getAmpController().getResource(decodeText("")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        add(secondaryHeaderLabel, gridBagConstraints);

        ipAddressLabel.setText(new StringBuffer().append(controller.getAmpController().getResource(decodeText(""))).append("").toString());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(ipAddressLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(primaryIP, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(secondaryIP, gridBagConstraints);

        sharedSecretLabel.setText(new StringBuffer().append(controller.getAmpController().getResource(decodeText(""))).append("").toString());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(sharedSecretLabel, gridBagConstraints);

        primarySharedSecret.setText(" ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(primarySharedSecret, gridBagConstraints);

        secondarySharedSecret.setText(" ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(secondarySharedSecret, gridBagConstraints);

        accessRightsLabel.setText(new StringBuffer().append(controller.getAmpController().getResource(decodeText(""))).append("").toString());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(accessRightsLabel, gridBagConstraints);

        primaryAccessRights.setText(" ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(primaryAccessRights, gridBagConstraints);

        secondaryAccessRights.setText(" ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(secondaryAccessRights, gridBagConstraints);

        udpPortLabel.setText(new StringBuffer().append(controller.getAmpController().getResource(decodeText(""))).append("").toString());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(udpPortLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(primaryUDPPort, gridBagConstraints);

        secondaryUDPPort.setText(" ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(secondaryUDPPort, gridBagConstraints);

        timeoutLabel.setText(new StringBuffer().append(controller.getAmpController().getResource(decodeText(""))).append("").toString());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(timeoutLabel, gridBagConstraints);

        primaryTimeout.setText(" ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(primaryTimeout, gridBagConstraints);

        secondaryTimeout.setText(" ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(secondaryTimeout, gridBagConstraints);

        retryCountLabel.setText(new StringBuffer().append(controller.getAmpController().getResource(decodeText(""))).append("").toString());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(retryCountLabel, gridBagConstraints);

        primaryRetryCount.setText(" ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(primaryRetryCount, gridBagConstraints);

        secondaryRetryCount.setText(" ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(secondaryRetryCount, gridBagConstraints);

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
