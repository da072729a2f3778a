package com.valtarex.avworks.nmm.common.authentication;

import com.valtarex.avworks.nmm.common.Appliance;
import com.valtarex.avworks.nmm.common.BadFieldValueException;
import com.valtarex.avworks.nmm.common.PanelController;
import com.valtarex.avworks.nmm.common.authentication.components.LdapSimpleOptionsPanel;
import com.valtarex.avworks.nmm.common.model.ApplianceRequest;
import com.valtarex.avworks.nmm.common.model.AuthSupport;
import com.valtarex.avworks.nmm.common.model.LdapSupport;
import com.valtarex.avworks.services.ApplianceInfo;
import com.valtarex.avworks.services.AppliancePropertiesDb;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.lib.gui.components.JTextFieldIPAddress;
import com.valtarex.lib.gui.dialogs.Message;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class LdapSimpleController extends PanelController implements AuthMethodController, PropertyChangeListener,
        ActionListener {

    protected LdapSimpleOptionsPanel optionsPanel;

    protected MethodSelectionController methodSelectionController;

    protected boolean allwaysOn;

    protected AuthSettingsPanelController authSettingsPanelController;

    /**
     * Constructor
     * @param ampPanelController
     */
    public LdapSimpleController(AuthSettingsPanelController ampPanelController) {
        super(ampPanelController, null);
        authSettingsPanelController = ampPanelController;
        optionsPanel = new LdapSimpleOptionsPanel(this);
        Appliance appliance = getAppliance();
        ButtonGroup group = new ButtonGroup();
        group.add(optionsPanel.getStandardButton());
        group.add(optionsPanel.getExtendedButton());

        optionsPanel.getStandardButton().addActionListener(this);
        optionsPanel.getExtendedButton().addActionListener(this);

        // Show the fields required for the selected options
        if (appliance.isFeatureSupported(decodeString(""))) {
            optionsPanel.setSchemaVisibility(true);
        } else {
            optionsPanel.getStandardButton().setSelected(true);
            optionsPanel.setSchemaVisibility(false);
        }

        addDocumentListener(optionsPanel.getAppDomainName(), decodeString(""));
        addDocumentListener(optionsPanel.getRootDomainName(), decodeString(""));
        addDocumentListener(optionsPanel.getGroupContainer(), decodeString(""));
        addDocumentListener(optionsPanel.getGroupContainerDN(), decodeString(""));
        addDocumentListener(optionsPanel.getAccessCtrlAttr(), decodeString(""));

        // Map the property keys to their fields
        addFieldMapping(decodeString(""), optionsPanel.getAppDomainName());
        addFieldMapping(decodeString(""), optionsPanel.getRootDomainName());
        addFieldMapping(decodeString(""), optionsPanel.getGroupContainer());
        addFieldMapping(decodeString(""), optionsPanel.getGroupContainerDN());
        addFieldMapping(decodeString(""), optionsPanel.getAccessCtrlAttr());

        // Register for property changes
        appliance.addPropertyChangeListener(decodeString(""), this);
        appliance.addPropertyChangeListener(decodeString(""), this);
        appliance.addPropertyChangeListener(decodeString(""), this);
    }

    /**
     * Implements AuthMethodController
     */
    public JPanel getOptionsPanel() {
        return optionsPanel;
    }

    /*
     * getter/setter methods
     */
    public String getShortNameKey() {
        return decodeString("");
    }

    public String getUsePrompt() {
        return getAmpController().getResource(decodeString(""));
    }

    public void priorityChanged(int newPriority) {
        setActiveFields();
    }

    /******************************************************************************************************************/
    /* Begin Interface ActionListener */
    /******************************************************************************************************************/
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        Appliance appliance = getAppliance();
        LdapSupport spt = appliance.getLdapSupport();
        if (source == optionsPanel.getStandardButton()) {
            // Store the opposite of what the standard button is set to.
            boolean buttonSelected = optionsPanel.getStandardButton().isSelected();
            appliance.setAmpValue(decodeString(""), new Boolean(!buttonSelected));
            updateSchemaExtensions(!buttonSelected);
        } else if (source == optionsPanel.getExtendedButton()) {
            // Store what the extended button is set to.
            boolean buttonSelected = optionsPanel.getExtendedButton().isSelected();
            appliance.setAmpValue(decodeString(""), new Boolean(buttonSelected));
            updateSchemaExtensions(buttonSelected);
        }
        getAmpPanelController().setIsModified(true);
    }

    /**
     * Refreshes the panel from the appliance values.
     */
    public void updateViewsImpl() {
        Appliance appliance = getAppliance();
        updatePanel(appliance, appliance.getLdapSupport());
		ApplianceInfo applianceInfo = getAmpController().getApplianceInfo();
		try {
			setSyntaxValidated(AppliancePropertiesDb.getBooleanValue(applianceInfo.getID(), decodeString(""), true));
		} catch (ExceptionRequestFailed e1) {
			Trace.logError(decodeString(""), new StringBuffer().append(decodeString("")).append(applianceInfo.getID()).toString(), e1); //$NON-NLS-1$ //$NON-NLS-2$
			setSyntaxValidated(true);
		}
        setActiveFields();
    }

    /**
     * Update UI object
     * @param appliance
     * @param spt
     */
    protected void updatePanel(Appliance appliance, LdapSupport spt) {
        Object[] keys = new Object[] { decodeString(""), decodeString(""),
                decodeString(""), decodeString(""),
                decodeString("") };

        JTextField[] fieldArray = new JTextField[] { optionsPanel.getAppDomainName(), optionsPanel.getRootDomainName(), optionsPanel.getGroupContainer(),
                optionsPanel.getGroupContainerDN(), optionsPanel.getAccessCtrlAttr() };

        // Update the text fields
        updateTextFields(appliance, fieldArray, keys);

        Boolean extended = (Boolean) appliance.getValue(decodeString(""));
        optionsPanel.getExtendedButton().setSelected((extended == null) ? false : extended.booleanValue() ? true : false);
        
    }

    /**
     * Sets the MethodSelectionController used by this panel
     * @param methodSelectionController
     */
    public void setMethodSelectionController(MethodSelectionController methodSelectionController) {
        this.methodSelectionController = methodSelectionController;
    }

    /*
     * Updates the various input fields of the panel.
     */
    public void updateTextFields(Appliance appl, JTextField[] fieldArray, Object[] keys) {
        // Update the text fields.
        for (int i = 0; i < keys.length; i++) {
            String value = appl.getStringValue(keys[i]);
            fieldArray[i].setText(value);
        }
    }

    /*
     * Sets the state of the passed array of radio buttons.
     */
    public void setEnabledState(JRadioButton[] buttonArray, boolean enable) {
        for (int i = 0; i < buttonArray.length; i++) {
            buttonArray[i].setEnabled(enable);
        }
    }

    /*
     * Refreshes the field states after the schema selection changed.
     */
    protected void updateSchemaExtensions(boolean enable) {
        setActiveFields();
    }

    /**
     * Sets the editability and/or enabled state of the various text fields and radio buttons. Called after updateViews(), and updateSchemExtensions().
     */
    protected void setActiveFields() {
        boolean enable = methodSelectionController.getIsSelected(this);
        boolean extended = optionsPanel.getExtendedButton().isSelected();
        // Radio buttons.
        optionsPanel.getExtendedButton().setEnabled(enable);
        optionsPanel.getStandardButton().setEnabled(enable);
        // Text fields.
        optionsPanel.getAppDomainName().setEnabled(enable);
        optionsPanel.getAppDomainName().setEditable(enable);
        optionsPanel.getRootDomainName().setEnabled(enable);
        optionsPanel.getRootDomainName().setEditable(enable);

        // The Extended Schema fields.
        JTextField tfld[] = new JTextField[] { optionsPanel.getGroupContainer(), optionsPanel.getGroupContainerDN(), optionsPanel.getAccessCtrlAttr() };
        // Set them all the same.
        for (int i = 0; i < tfld.length; i++) {
            tfld[i].setEnabled(extended ? false : enable);
            tfld[i].setEditable(extended ? false : enable);
        }

    }

    /**
     * Apply field values to the appliance. Returns <code>true</code> if the value is to be proposed to the appliance. <code>false</code> otherwise.
     * @param request ApplianceRequest to change support value if its changed on the ui
     * @throws com.valtarex.avworks.nmm.common.BadFieldValueException
     * @throws Exception 
     */
    public boolean applyValues(ApplianceRequest request) throws BadFieldValueException, Exception {
        LdapSupport support = getAppliance().getLdapSupport();
        support.applyValues(request);
		AppliancePropertiesDb.setValue(getAmpController().getApplianceInfo().getID(), decodeString(""), isSyntaxValidated());
        return true;
    }

    /**
     * Implementation of the AuthMethodController interface
     * @param key
     */
    public String setErrorFieldFocus(Object key) {
        setFocusOnField(key);
        return getAuthSupport().getFieldResourceKey(key);
    }

    /******************************************************************************************************************/
    /* Begin Interface PropertyChangeListener */
    /******************************************************************************************************************/
    public void propertyChange(PropertyChangeEvent e) {
        try {
            if (getAmpPanelController().getPanelState() == 101) {
                return; // Ignore changes in this panel state
            }
            Appliance appliance = getAmpController().getAppliance();
            LdapSupport spt = appliance.getLdapSupport();
            String propName = e.getPropertyName();
            if (propName.equalsIgnoreCase(decodeString(""))) {
                setActiveFields();
                getAmpPanelController().setIsModified(true);
                if (!spt.getIsEnabled()) {
                    return;
                }
                ((AuthSettingsPanelController) ampPanelController).selectOptionsTabFor(this);
                return;
            }
            if (propName.equalsIgnoreCase(decodeString(""))) {
                getAmpPanelController().setReloadData();
                return;
            }

            String[] keys = new String[] { decodeString(""), decodeString(""),
                    decodeString(""), decodeString(""),
                    decodeString(""), decodeString("") };

            // Based on the Property that was just changed update the UI.
            for (int i = 0; i < keys.length; i++) {
                if (keys[i].equalsIgnoreCase(propName)) {
                    updatePanel(appliance, spt);
                }
            }
        } catch (Exception ex) {
            Trace.logError(decodeString(""), //$NON-NLS-1$
                    decodeString(""), ex); //$NON-NLS-1$
        }
    }

    /**
     * Returns <code>true</code>, if the fields has been validated correctly. Returns <code>false</code> otherwise.
     *
     * @return true if the data has validated successfully.
     */
    public boolean validateInputFields() {
        boolean valid = true;
        LdapSupport ldapSupport = getAppliance().getLdapSupport();
        if (ldapSupport.getIsLicensed() && methodSelectionController.getIsSelected(this) == true) {
            valid = validatePanel();
        }
        return valid;
    }

    /**
     * Validates the data entered in the panel
     */
    boolean validatePanel() {
        try {
            LdapSupport ldapSpt = getAppliance().getLdapSupport();
            JTextField field = null;
            String resource = null;

            // Validate LDAP input fields
            field = optionsPanel.getAppDomainName();
            resource = ldapSpt.getFieldResourceKey(decodeString(""));
            if (field.isEditable()) {
                if (!((JTextFieldIPAddress) field).isDataValid()) {
                    return false;
                }
            }

            field = optionsPanel.getRootDomainName();
            resource = ldapSpt.getFieldResourceKey(decodeString(""));
            if (field.isEditable()) {
                if (!((JTextFieldIPAddress) field).isDataValid()) {
                    return false;
                }
            }

            field = optionsPanel.getGroupContainer();
            resource = ldapSpt.getFieldResourceKey(decodeString(""));
            if (field.isEditable()) {
                LdapController.validateFieldNotEmpty(getAmpController(), field, resource);
                LdapController.validateMaxFieldLength(getAmpController(), field, resource, ldapSpt.getMaxFieldLength());
            }

            field = optionsPanel.getGroupContainerDN();
            resource = ldapSpt.getFieldResourceKey(decodeString(""));
            if (field.isEditable()) {
                if (field.getText().trim().length() > 0) {
                    if (!((JTextFieldIPAddress) field).isDataValid()) {
                        return false;
                    }
                }
            }

            field = optionsPanel.getAccessCtrlAttr();
            resource = ldapSpt.getFieldResourceKey(decodeString(""));
            if (field.isEditable()) {
                LdapController.validateFieldNotEmpty(getAmpController(), field, resource);
                LdapController.validateMaxFieldLength(getAmpController(), field, resource, ldapSpt.getMaxFieldLength());
            }

        } catch (BadFieldValueException bfve) {
            String msg = bfve.getLocalizedMessage();
            if (msg.length() != 0) {
                Message.show(getAmpController().getMainFrame(), msg);
            }
            return false;
        }
        return (true);
    }

    /**
     * Shows a dialog with an error message
     *
     * @param bfv the exception that was thrown The BFV exception is to be displayed in the dialog's body text
     */
    protected void showFailedValidationMessage(BadFieldValueException bfv) {
        String msgBody = null;
        JComponent comp = bfv.getComponent();
        if (comp != null) {
            comp.requestFocusInWindow();
        }
        if (comp instanceof JTextField) {
            int caretPosition = bfv.getLocationIndex();
            JTextField txtFld = (JTextField) bfv.getComponent();
            if (caretPosition < txtFld.getText().length()) {
                txtFld.setCaretPosition(caretPosition);
            }
        }
        if (bfv.isLocalized()) {
            msgBody = bfv.getLocalizedMessage();
        }
        if (msgBody == null || msgBody.length() == 0) {
            msgBody = getAmpController().getResource(decodeString(""));
        }
        Message.show(getAmpController().getMainFrame(), msgBody);
    }

    /**
     * Implements AuthMethodController
     */
    public AuthSupport getAuthSupport() {
        return getAppliance().getLdapSupport();
    }

    private boolean isSyntaxValidated() {
        Appliance appliance = getAmpController().getAppliance();
        Boolean validated = (Boolean) appliance.getValue(decodeString(""));
        Trace.logInfo(decodeString(""), new StringBuffer().append(decodeString("")).append(validated).toString()); //$NON-NLS-1$ //$NON-NLS-2$
        if (validated == null) {
            return true;
        }
        if (!validated.booleanValue())
            return false;
		return true;
    }

    private void setSyntaxValidated(boolean syntaxValidated) {
        Appliance appliance = getAmpController().getAppliance();
        Boolean validated = (Boolean) appliance.setValue(decodeString(""), syntaxValidated ? Boolean.TRUE : Boolean.FALSE);
    }

    /**
     * The panel to display can't be switched off
     * @param allwaysOn
     */
    public void setAllwaysOn(boolean allwaysOn) {
        this.allwaysOn = allwaysOn;
    }

    public void setIsEnabled(boolean state) {
        if (authSettingsPanelController.getAmpController().getAppliance().setAmpValue(decodeString(""),
                state ? Boolean.TRUE : Boolean.FALSE)) {
            authSettingsPanelController.setIsModified(true);
        }
    }

    public boolean getIsEnabled() {
        return getAuthSupport().getIsEnabled();
    }

    /*
     * Decodes an obfuscated string constant.
     */
    private static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 92;
                break;
            case 1:
                key = 124;
                break;
            case 2:
                key = 51;
                break;
            case 3:
                key = 20;
                break;
            default:
                key = 120;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
