package com.valtarex.avworks.nmm.common.authentication.components;

import com.valtarex.avworks.nmm.common.JPanelAmpPanel;
import com.valtarex.avworks.nmm.common.authentication.LdapController;
import com.valtarex.lib.gui.components.JTextFieldValtarex;
import com.valtarex.lib.gui.components.JTextFieldIPAddress;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class LdapOptionsPanel extends JPanel {

    protected LdapController ldapController;

    private JLabel ldapTypeLabel;
    private JPanel ldapServerPanel;
    private JPanel primaryLdapTypePanel;
    private JPanel secondaryLdapTypePanel;
    private JPanel searchSpacerPanel;
    private JPanel mappingSpacerPanel;
    private JLabel accessControlLabel;
    private JTextField accessControlTextField;
    private JLabel applianceQueryModeLabel;
    private JLabel groupContainerLabel;
    private JTextField groupContainerTextField;
    private JLabel groupMaskLabel;
    private JTextField groupMaskTextField;
    private JCheckBox ldapForAuthOnlyCheckbox;
    private JPanel authOptionsPanel;
    private JLabel primaryPortLabel;
    private JTextFieldIPAddress primaryIpTextField;
    private JLabel primaryIpLabel;
    private JRadioButton primaryLdapRadioButton;
    private JRadioButton primaryLdapsRadioButton;
    private JTextFieldValtarex primaryPortTextField;
    private JPanel mappingPanel;
    private JCheckBox schemaExtensionCheckBox;
    private JLabel searchBaseLabel;
    private JTextField searchBaseTextField;
    private JLabel searchDnLabel;
    private JTextField searchDnTextField;
    private JLabel searchPasswordLabel;
    private JPasswordField searchPasswordTextField;
    private JPanel searchPanel;
    private JTextFieldIPAddress secondaryIpTextField;
    private JLabel secondaryIpLabel;
    private JRadioButton secondaryLdapRadioButton;
    private JRadioButton secondaryLdapsRadioButton;
    private JTextFieldValtarex secondaryPortTextField;

    private JLabel ipAddressLabel;
    private JRadioButton serverModeAttributeRadioButton;
    private JRadioButton serverModeBasicRadioButton;
    private JRadioButton serverModeGroupRadioButton;
    private JPanel serverModePanel;
    private JLabel serverQueryModeLabel;

    private JPanel ldapServerTabPanel;
    private JPanel ldapServerSpacerPanel;

    private JRadioButton switchModeAttributeRadioButton;
    private JRadioButton switchModeBasicRadioButton;
    private JRadioButton switchModeGroupRadioButton;
    private JPanel switchModePanel;
    private JTabbedPane tabbedPane;
    private JLabel targetMaskLabel;
    private JTextField targetMaskTextField;
    private JLabel uidMaskLabel;
    private JTextField uidMaskTextField;
    private JCheckBox ldapSyntaxValidationCheckbox;

    public LdapOptionsPanel(LdapController controller) {
        super();
        boolean optFlag = ListSelectionPanel.optionFlag;
        this.ldapController = controller;

        initComponents();

        primaryIpTextField.setColumns(10);
        secondaryIpTextField.setColumns(10);
        primaryPortTextField.setColumns(10);
        secondaryPortTextField.setColumns(10);
        searchDnTextField.setColumns(20);
        searchPasswordTextField.setColumns(20);
        searchBaseTextField.setColumns(20);
        uidMaskTextField.setColumns(20);
        groupContainerTextField.setColumns(20);
        groupMaskTextField.setColumns(20);
        accessControlTextField.setColumns(20);
        targetMaskTextField.setColumns(20);
		if(JPanelAmpPanel.suppressed) ListSelectionPanel.optionFlag = !optFlag;
    }

    private void initComponents() {
        this.authOptionsPanel = new JPanel();
        this.ldapForAuthOnlyCheckbox = new JCheckBox();
        this.ldapSyntaxValidationCheckbox = new JCheckBox();
        this.schemaExtensionCheckBox = new JCheckBox();
        this.tabbedPane = new JTabbedPane();
        this.ldapServerTabPanel = new JPanel();
        this.ldapServerPanel = new JPanel();
        this.ldapServerSpacerPanel = new JPanel();
        this.primaryIpLabel = new JLabel();
        this.secondaryIpLabel = new JLabel();
        this.ipAddressLabel = new JLabel();
        this.primaryIpTextField = new JTextFieldIPAddress();
        this.secondaryIpTextField = new JTextFieldIPAddress();
        this.primaryPortLabel = new JLabel();
        this.primaryPortTextField = new JTextFieldValtarex();
        this.secondaryPortTextField = new JTextFieldValtarex();
        this.ldapTypeLabel = new JLabel();
        this.primaryLdapTypePanel = new JPanel();
        this.primaryLdapRadioButton = new JRadioButton();
        this.primaryLdapsRadioButton = new JRadioButton();
        this.secondaryLdapTypePanel = new JPanel();
        this.secondaryLdapRadioButton = new JRadioButton();
        this.secondaryLdapsRadioButton = new JRadioButton();
        this.searchPanel = new JPanel();
         this.searchDnLabel = new JLabel();
         this.searchDnTextField = new JTextField();
         this.searchPasswordLabel = new JLabel();
         this.searchPasswordTextField = new JPasswordField();
         this.searchBaseLabel = new JLabel();
         this.searchBaseTextField = new JTextField();
         this.uidMaskLabel = new JLabel();
         this.uidMaskTextField = new JTextField();
         this.searchSpacerPanel = new JPanel();
         this.mappingPanel = new JPanel();
         this.applianceQueryModeLabel = new JLabel();
         this.switchModePanel = new JPanel();
         this.switchModeBasicRadioButton = new JRadioButton();
         this.switchModeAttributeRadioButton = new JRadioButton();
         this.switchModeGroupRadioButton = new JRadioButton();
         this.serverQueryModeLabel = new JLabel();
         this.serverModePanel = new JPanel();
         this.serverModeBasicRadioButton = new JRadioButton();
         this.serverModeAttributeRadioButton = new JRadioButton();
         this.serverModeGroupRadioButton = new JRadioButton();
         this.groupContainerLabel = new JLabel();
         this.groupContainerTextField = new JTextField();
         this.groupMaskLabel = new JLabel();
         this.groupMaskTextField = new JTextField();
         this.targetMaskLabel = new JLabel();
         this.targetMaskTextField = new JTextField();
         this.accessControlLabel = new JLabel();
         this.accessControlTextField = new JTextField();
         this.mappingSpacerPanel = new JPanel();

        setLayout(new GridBagLayout());

        this.authOptionsPanel.setLayout(new GridBagLayout());

        this.ldapForAuthOnlyCheckbox.setText(ldapController.getAmpController().getResource(decodeText("")));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);

        this.authOptionsPanel.add(this.ldapForAuthOnlyCheckbox, gridBagConstraints);

        this.ldapSyntaxValidationCheckbox.setText(ldapController.getAmpController().getResource(decodeText("")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);

        this.authOptionsPanel.add(this.ldapSyntaxValidationCheckbox, gridBagConstraints);

        this.schemaExtensionCheckBox.setText(ldapController.getAmpController().getResource(decodeText("")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);

        this.authOptionsPanel.add(this.schemaExtensionCheckBox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;

        add(this.authOptionsPanel, gridBagConstraints);

        this.ldapServerTabPanel.setLayout(new BorderLayout());

        this.ldapServerPanel.setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weighty = 1.0;
        ldapServerPanel.add(this.ldapServerSpacerPanel, gridBagConstraints);

        this.primaryIpLabel.setText(ldapController.getAmpController().getResource(decodeText("")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);

        this.ldapServerPanel.add(this.primaryIpLabel, gridBagConstraints);

        this.secondaryIpLabel.setText(ldapController.getAmpController().getResource(decodeText("")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);

        this.ldapServerPanel.add(this.secondaryIpLabel, gridBagConstraints);

        this.ipAddressLabel.setText(ldapController.getAmpController().getResource(decodeText("")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 5, 5);

        this.ldapServerPanel.add(this.ipAddressLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);

        this.ldapServerPanel.add(this.primaryIpTextField, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 10);

        this.ldapServerPanel.add(this.secondaryIpTextField, gridBagConstraints);

        this.primaryPortLabel.setText(ldapController.getAmpController().getResource(decodeText("")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);

        this.ldapServerPanel.add(this.primaryPortLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);

        this.ldapServerPanel.add(this.primaryPortTextField, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 10);

        this.ldapServerPanel.add(this.secondaryPortTextField, gridBagConstraints);

        this.ldapTypeLabel.setText(ldapController.getAmpController().getResource(decodeText("")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 5, 5);

        this.ldapServerPanel.add(this.ldapTypeLabel, gridBagConstraints);

        this.primaryLdapRadioButton.setText(ldapController.getAmpController().getResource(decodeText("")));
        this.primaryLdapTypePanel.add(this.primaryLdapRadioButton);

        this.primaryLdapsRadioButton.setText(ldapController.getAmpController().getResource(decodeText("")));
        this.primaryLdapTypePanel.add(this.primaryLdapsRadioButton);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);

        this.ldapServerPanel.add(this.primaryLdapTypePanel, gridBagConstraints);

        this.secondaryLdapRadioButton.setText(ldapController.getAmpController().getResource(decodeText("")));
        this.secondaryLdapTypePanel.add(this.secondaryLdapRadioButton);

        this.secondaryLdapsRadioButton.setText(ldapController.getAmpController().getResource(decodeText("")));
        this.secondaryLdapTypePanel.add(this.secondaryLdapsRadioButton);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 10);

        this.ldapServerPanel.add(this.secondaryLdapTypePanel, gridBagConstraints);

        this.ldapServerTabPanel.add(this.ldapServerPanel); // the hidden constraint is empty here and BorderLayout refuses it

        tabbedPane.addTab(ldapController.getAmpController().getResource(decodeText("")), ldapServerTabPanel);

        this.searchPanel.setLayout(new GridBagLayout());

        this.searchDnLabel.setText(ldapController.getAmpController().getResource(decodeText("")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 5, 5);

        this.searchPanel.add(this.searchDnLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 5, 5, 10);

        this.searchPanel.add(this.searchDnTextField, gridBagConstraints);

        this.searchPasswordLabel.setText(ldapController.getAmpController().getResource(decodeText("")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 5, 5);

        this.searchPanel.add(this.searchPasswordLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 10);

        this.searchPanel.add(this.searchPasswordTextField, gridBagConstraints);

        this.searchBaseLabel.setText(ldapController.getAmpController().getResource(decodeText("")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 5, 5);

        this.searchPanel.add(this.searchBaseLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 10);

        this.searchPanel.add(this.searchBaseTextField, gridBagConstraints);

        this.uidMaskLabel.setText(ldapController.getAmpController().getResource(decodeText("")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 5, 5);

        this.searchPanel.add(this.uidMaskLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 10);

        this.searchPanel.add(this.uidMaskTextField, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        searchPanel.add(this.searchSpacerPanel, gridBagConstraints);

        tabbedPane.addTab(ldapController.getAmpController().getResource(decodeText("")), searchPanel);

        this.mappingPanel.setLayout(new GridBagLayout());

        this.applianceQueryModeLabel.setText(ldapController.getAmpController().getResource(decodeText("")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(2, 5, 2, 5);

        this.mappingPanel.add(this.applianceQueryModeLabel, gridBagConstraints);

        this.switchModePanel.setLayout(new GridBagLayout());

        this.switchModeBasicRadioButton.setText(ldapController.getAmpController().getResource(decodeText("")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 2, 5);

        this.switchModePanel.add(this.switchModeBasicRadioButton, gridBagConstraints);

        this.switchModeAttributeRadioButton.setText(ldapController.getAmpController().getResource(decodeText("")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 2, 5);

        this.switchModePanel.add(this.switchModeAttributeRadioButton, gridBagConstraints);

        this.switchModeGroupRadioButton.setText(ldapController.getAmpController().getResource(decodeText("")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 2, 5);

        this.switchModePanel.add(this.switchModeGroupRadioButton, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);

        this.mappingPanel.add(this.switchModePanel, gridBagConstraints);

        this.serverQueryModeLabel.setText(ldapController.getAmpController().getResource(decodeText("")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(2, 5, 2, 5);

        this.mappingPanel.add(this.serverQueryModeLabel, gridBagConstraints);

        this.serverModePanel.setLayout(new GridBagLayout());

        this.serverModeBasicRadioButton.setText(ldapController.getAmpController().getResource(decodeText("")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 5, 5, 5);

        this.serverModePanel.add(this.serverModeBasicRadioButton, gridBagConstraints);

        this.serverModeAttributeRadioButton.setText(ldapController.getAmpController().getResource(decodeText("")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 5, 5, 5);

        this.serverModePanel.add(this.serverModeAttributeRadioButton, gridBagConstraints);

        this.serverModeGroupRadioButton.setText(ldapController.getAmpController().getResource(decodeText("")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 5, 5, 5);

        this.serverModePanel.add(this.serverModeGroupRadioButton, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);

        this.mappingPanel.add(this.serverModePanel, gridBagConstraints);

        this.groupContainerLabel.setText(ldapController.getAmpController().getResource(decodeText("")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 10, 5, 5);

        this.mappingPanel.add(this.groupContainerLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 10);

        this.mappingPanel.add(this.groupContainerTextField, gridBagConstraints);

        this.groupMaskLabel.setText(ldapController.getAmpController().getResource(decodeText("")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 10, 5, 5);

        this.mappingPanel.add(this.groupMaskLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 10);

        this.mappingPanel.add(this.groupMaskTextField, gridBagConstraints);

        this.targetMaskLabel.setText(ldapController.getAmpController().getResource(decodeText("")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 10, 5, 5);

        this.mappingPanel.add(this.targetMaskLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 10);

        this.mappingPanel.add(this.targetMaskTextField, gridBagConstraints);

        this.accessControlLabel.setText(ldapController.getAmpController().getResource(decodeText("")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 10, 5, 5);

        this.mappingPanel.add(this.accessControlLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 10);

        this.mappingPanel.add(this.accessControlTextField, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;

        this.mappingPanel.add(this.mappingSpacerPanel, gridBagConstraints);

        this.tabbedPane.addTab(ldapController.getAmpController().getResource(decodeText("")), mappingPanel);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;

        add(this.tabbedPane, gridBagConstraints);

    }

    public JTextFieldIPAddress getPrimaryIpTextField() {
        return this.primaryIpTextField;
    }

    public JTextFieldIPAddress getSecondaryIpTextField() {
        return this.secondaryIpTextField;
    }

    public JTextField getPrimaryPortTextField() {
        return this.primaryPortTextField;
    }

    public JTextField getSecondaryPortTextField() {
        return this.secondaryPortTextField;
    }

    public JRadioButton getPrimaryLdapRadioButton() {
        return this.primaryLdapRadioButton;
    }

    public JRadioButton getPrimaryLdapsRadioButton() {
        return this.primaryLdapsRadioButton;
    }

    public JRadioButton getSecondaryLdapRadioButton() {
        return this.secondaryLdapRadioButton;
    }

    public JRadioButton getSecondaryLdapsRadioButton() {
        return this.secondaryLdapsRadioButton;
    }

    public JCheckBox getLdapForAuthOnlyCheckbox() {
        return this.ldapForAuthOnlyCheckbox;
    }

    public JCheckBox getLdapSyntaxValidationCheckbox() {
        return this.ldapSyntaxValidationCheckbox;
    }

    public JTextField getSearchDnTextField() {
        return this.searchDnTextField;
    }

    public JPasswordField getSearchPasswordTextField() {
        return this.searchPasswordTextField;
    }

    public JTextField getSearchBaseTextField() {
        return this.searchBaseTextField;
    }

    public JTextField getUidMaskTextField() {
        return this.uidMaskTextField;
    }

    public JRadioButton getSwitchModeBasicRadioButton() {
        return this.switchModeBasicRadioButton;
    }

    public JRadioButton getSwitchModeAttributeRadioButton() {
        return this.switchModeAttributeRadioButton;
    }

    public JRadioButton getSwitchModeGroupRadioButton() {
        return this.switchModeGroupRadioButton;
    }

    public JRadioButton getServerModeBasicRadioButton() {
        return this.serverModeBasicRadioButton;
    }

    public JRadioButton getServerModeAttributeRadioButton() {
        return this.serverModeAttributeRadioButton;
    }

    public JRadioButton getServerModeGroupRadioButton() {
        return this.serverModeGroupRadioButton;
    }


    public JTextField getGroupContainerTextField() {
        return this.groupContainerTextField;
    }

    public JTextField getGroupMaskTextField() {
            return this.groupMaskTextField;
        }
    public JTextField getTargetMaskTextField() {
        return this.targetMaskTextField;
    }
    public JTextField getAccessControlTextField() {
        return this.accessControlTextField;
    }

    public JTabbedPane getTabbedPane() {
        return this.tabbedPane;
    }
    public JLabel getApplianceQueryModeLabel() {
        return this.applianceQueryModeLabel;
    }
    public JLabel getServerQueryModeLabel() {
        return this.serverQueryModeLabel;
    }

    public JCheckBox getSchemaExtensionCheckBox() {
        return this.schemaExtensionCheckBox;
    }

    // Reverses the XOR string obfuscation using a five-character key cycle.
    private static String decodeText(String str) {
        	 char[] chArr = str.toCharArray(); int n = chArr.length;
        	for (int i = 0; i < n; i++) { int t = 0;
        	switch (i%5) {
        	case 0: t = 28; break;
        	case 1: t = 9; break;
        	case 2: t = 111; break;
        	case 3: t = 5; break;
        	default: t = 28;
        	} chArr[i] = (char)(chArr[i] ^ t); }
        	return new String(chArr);
        }
}
