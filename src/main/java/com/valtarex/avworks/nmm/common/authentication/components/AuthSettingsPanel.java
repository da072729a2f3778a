package com.valtarex.avworks.nmm.common.authentication.components;

import com.valtarex.avworks.nmm.common.authentication.AuthSettingsPanelController;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class AuthSettingsPanel extends JPanel {

    AuthSettingsPanelController controller;

    private JPanel cardPanel;

    private JPanel contentPanel;

    private JPanel authSelectionPanel;

    private JLabel label;

    private JTextField nameTextField;

    private JPanel noAuthMethodPanel;

    private JPanel optionsContainer;

    private JTabbedPane optionsTabbedPane;

    private JPanel multipleAuthMethodPanel;

    public AuthSettingsPanel(AuthSettingsPanelController controller) {
        this.controller = controller;
        setVisible(this.controller.getAppliance().isUserApplianceAdmin());
        initComponents();
    }

    private void initComponents() {
        label = new JLabel();
        nameTextField = new JTextField();
        authSelectionPanel = new JPanel();
        contentPanel = new JPanel();
        cardPanel = new JPanel();
        multipleAuthMethodPanel = new JPanel();
        optionsTabbedPane = new JTabbedPane();
        optionsContainer = new JPanel();
        noAuthMethodPanel = new JPanel();
        GridBagConstraints gridBagConstraints;

        setLayout(new GridBagLayout());

        label.setText(controller.getAmpController().getResource(decodeString(""))); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 0);
        add(label, gridBagConstraints);

        nameTextField.setColumns(34);
        nameTextField.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(nameTextField, gridBagConstraints);

        authSelectionPanel.setLayout(new BorderLayout());
        authSelectionPanel.setBorder(new TitledBorder(
                controller.getAmpController().getResource(decodeString(""))));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        add(authSelectionPanel, gridBagConstraints);

        contentPanel.setLayout(new GridBagLayout());

        cardPanel.setLayout(new CardLayout());

        multipleAuthMethodPanel.setLayout(new BorderLayout());
        multipleAuthMethodPanel.setBorder(new TitledBorder(controller.getAmpController()
                .getResource(decodeString(""))));
        multipleAuthMethodPanel.add(optionsTabbedPane); // the hidden constraint is empty here and BorderLayout refuses it
        cardPanel.add(multipleAuthMethodPanel, decodeString(""));
        optionsContainer.setLayout(new BorderLayout());
        optionsContainer.setBorder(new TitledBorder(controller.getAmpController()
                .getResource(decodeString(""))));
        cardPanel.add(optionsContainer, decodeString(""));
        cardPanel.add(noAuthMethodPanel, decodeString(""));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contentPanel.add(cardPanel, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 0, 2);
        add(contentPanel, gridBagConstraints);
    }

    public JTextField getNameTextField() {
        return nameTextField;
    }

    public JTabbedPane getOptionsTabbedPane() {
        return optionsTabbedPane;
    }

    public JPanel getOptionsContainer() {
        return optionsContainer;
    }

    public JPanel getAuthSelectionPanel() {
        return authSelectionPanel;
    }

    public void showSingleAuthMethodOptions() {
        ((CardLayout) cardPanel.getLayout()).show(cardPanel, decodeString(""));
    }

    public void showMultipleAuthMethodOptions() {
        ((CardLayout) cardPanel.getLayout()).show(cardPanel, decodeString(""));
    }

    public void showNoAuthMethodOptions() {
        ((CardLayout) cardPanel.getLayout()).show(cardPanel, decodeString(""));
    }

    // Never shrinks below the preferred size
    public void reshape(int x, int y, int width, int height) {
        Dimension prefSize = getPreferredSize();
        getMinimumSize();
        width = Math.max(width, prefSize.width);
        height = Math.max(height, prefSize.height);

        super.reshape(x, y, width, height);
    }

    private static String decodeString(String code) {
        char[] xKey = new char[] {
                'b', '=', '9', '1', 'j'
        };

        char[] codeArray = code.toCharArray();
        for (int i = 0, l = codeArray.length; i < l; i++) {
            codeArray[i] ^= xKey[i % xKey.length];
        }
        return new String(codeArray);
    }
}
