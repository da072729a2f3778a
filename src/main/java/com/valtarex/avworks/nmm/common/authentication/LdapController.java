/*
 * Binds the LDAP options panel to the appliance's LDAP values through parallel arrays: fields with
 * keys, and buttons with buttonKeys and buttonValues, paired by index. Text edits reach the
 * appliance through document listeners, button clicks through actionPerformed, and updateViewsImpl
 * copies stored values back into the controls. Controls are editable only while the selection
 * controller reports this method as selected, and validateInputFields checks server addresses and
 * ports before AuthSettingsPanelController sends. methodSelectionController stays null until
 * setMethodSelectionController is called, yet setIsEnabled, setActiveFields and
 * validateInputFields dereference it.
 */
package com.valtarex.avworks.nmm.common.authentication;

import com.valtarex.avworks.nmm.common.AmpController;
import com.valtarex.avworks.nmm.common.Appliance;
import com.valtarex.avworks.nmm.common.BadFieldValueException;
import com.valtarex.avworks.nmm.common.PanelController;
import com.valtarex.avworks.nmm.common.ValidationRules;
import com.valtarex.avworks.nmm.common.authentication.components.LdapOptionsPanel;
import com.valtarex.avworks.nmm.common.model.ApplianceRequest;
import com.valtarex.avworks.nmm.common.model.AuthSupport;
import com.valtarex.avworks.nmm.common.model.LdapSupport;
import com.valtarex.lib.gui.components.JTextFieldIPAddress;
import com.valtarex.lib.gui.dialogs.Message;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The LDAP method: servers, search and mapping options.
 */
public class LdapController extends PanelController implements AuthMethodController, ActionListener {

    protected LdapOptionsPanel optionsPanel;

    protected MethodSelectionController methodSelectionController;

    /** the text fields of the options panel */
    protected JTextField[] fields;

    /** the field names of their values, in the same order */
    protected String[] keys = { LdapSupport.PRIMARY_SERVER, LdapSupport.SECONDARY_SERVER, LdapSupport.PRIMARY_PORT,
            LdapSupport.SECONDARY_PORT, LdapSupport.SEARCH_DN, LdapSupport.SEARCH_PASSWORD, LdapSupport.SEARCH_BASE,
            LdapSupport.UID_MASK, LdapSupport.GROUP_CONTAINER, LdapSupport.GROUP_MASK, LdapSupport.TARGET_MASK,
            LdapSupport.ACCESS_CONTROL };

    /** the check boxes and radio buttons of the options panel */
    protected AbstractButton[] buttons;

    /** the field names of their values, in the same order */
    protected String[] buttonKeys = { LdapSupport.AUTH_ONLY, LdapSupport.SCHEMA_EXTENSION, LdapSupport.PRIMARY_TYPE,
            LdapSupport.PRIMARY_TYPE, LdapSupport.SECONDARY_TYPE, LdapSupport.SECONDARY_TYPE, LdapSupport.SWITCH_MODE,
            LdapSupport.SWITCH_MODE, LdapSupport.SWITCH_MODE, LdapSupport.SERVER_MODE, LdapSupport.SERVER_MODE,
            LdapSupport.SERVER_MODE };

    /** the value a radio button stands for; null for a check box (Boolean) */
    protected Integer[] buttonValues = { null, null, new Integer(1), new Integer(2), new Integer(1), new Integer(2),
            new Integer(1), new Integer(2), new Integer(3), new Integer(1), new Integer(2), new Integer(3) };

    /**
     * Constructor
     * @param ampPanelController
     */
    public LdapController(AuthSettingsPanelController ampPanelController) {
        super(ampPanelController, null);
        optionsPanel = new LdapOptionsPanel(this);
        LdapOptionsPanel p = optionsPanel;
        // This order must match keys; validateInputFields relies on indexes 0 and 1 being the
        // server addresses and 2 and 3 their ports.
        fields = new JTextField[] { p.getPrimaryIpTextField(), p.getSecondaryIpTextField(), p.getPrimaryPortTextField(),
                p.getSecondaryPortTextField(), p.getSearchDnTextField(), p.getSearchPasswordTextField(),
                p.getSearchBaseTextField(), p.getUidMaskTextField(), p.getGroupContainerTextField(),
                p.getGroupMaskTextField(), p.getTargetMaskTextField(), p.getAccessControlTextField() };
        // This order must match buttonKeys and buttonValues: for example, indexes 2 and 3 both
        // store PRIMARY_TYPE, as 1 for the LDAP radio button and 2 for the LDAPS one.
        buttons = new AbstractButton[] { p.getLdapForAuthOnlyCheckbox(), p.getSchemaExtensionCheckBox(),
                p.getPrimaryLdapRadioButton(), p.getPrimaryLdapsRadioButton(), p.getSecondaryLdapRadioButton(),
                p.getSecondaryLdapsRadioButton(), p.getSwitchModeBasicRadioButton(),
                p.getSwitchModeAttributeRadioButton(), p.getSwitchModeGroupRadioButton(),
                p.getServerModeBasicRadioButton(), p.getServerModeAttributeRadioButton(),
                p.getServerModeGroupRadioButton() };
        for (int i = 0; i < fields.length; i++) {
            // Each field reports edits under its key and is mapped so setFocusOnField can find it
            // by that key.
            addDocumentListener(fields[i], keys[i]);
            addFieldMapping(keys[i], fields[i]);
        }
        for (int i = 0; i < buttons.length; i++) {
            // One listener serves all buttons; actionPerformed finds the clicked one by identity.
            buttons[i].addActionListener(this);
        }
    }

    public JPanel getOptionsPanel() {
        return optionsPanel;
    }

    public String getShortNameKey() {
        return "ldap";
    }

    public AuthSupport getAuthSupport() {
        return getAppliance().getLdapSupport();
    }

    public boolean getIsEnabled() {
        return getAuthSupport().getIsEnabled();
    }

    public void setIsEnabled(boolean state) {
        if (getAppliance().setAmpValue(LdapSupport.ENABLED, Boolean.valueOf(state))) {
            getAmpPanelController().setIsModified(true);
        }
        // Enabling or disabling the method changes whether its controls can be edited.
        setActiveFields();
    }

    public void priorityChanged(int newPriority) {
    }

    public void setMethodSelectionController(MethodSelectionController methodSelectionController) {
        this.methodSelectionController = methodSelectionController;
    }

    /**
     * A check box stores its state, a radio button the value it stands for.
     */
    public void actionPerformed(ActionEvent e) {
        for (int i = 0; i < buttons.length; i++) {
            if (e.getSource() == buttons[i]) {
                // Example: clicking the group switch mode button (index 8) stores Integer 3 under
                // SWITCH_MODE, while ticking the schema extension box stores Boolean.TRUE.
                Object value = (buttonValues[i] == null) ? Boolean.valueOf(buttons[i].isSelected()) : buttonValues[i];
                if (getAppliance().setAmpValue(buttonKeys[i], value)) {
                    getAmpPanelController().setIsModified(true);
                }
            }
        }
        // All buttons are reread from the stored values, so other radio buttons sharing the
        // clicked button's key show as deselected.
        updateButtons();
    }

    /**
     * Refreshes the panel from the appliance values.
     */
    protected void updateViewsImpl() {
        Appliance appliance = getAppliance();
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(appliance.getStringValue(keys[i]));
        }
        updateButtons();
        setActiveFields();
    }

    protected void updateButtons() {
        Appliance appliance = getAppliance();
        for (int i = 0; i < buttons.length; i++) {
            Object value = appliance.getValue(buttonKeys[i]);
            // A radio button is selected when its value's text equals the stored value's text, so
            // Integer 2 and a stored "2" both match; a check box is ticked only for Boolean.TRUE,
            // so a null value leaves it clear.
            buttons[i].setSelected((buttonValues[i] == null) ? Boolean.TRUE.equals(value)
                    : buttonValues[i].toString().equals(String.valueOf(value)));
        }
    }

    /**
     * The fields can be edited while the method is enabled.
     */
    protected void setActiveFields() {
        // Controls follow the selection controller's state for this method, not the appliance's
        // enabled value.
        boolean enable = methodSelectionController.getIsSelected(this);
        for (int i = 0; i < fields.length; i++) {
            fields[i].setEnabled(enable);
            fields[i].setEditable(enable);
        }
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setEnabled(enable);
        }
    }

    /**
     * Returns <code>true</code>, if the fields hold valid values: a primary server with its port,
     * an optional secondary server with its port.
     */
    public boolean validateInputFields() {
        // An unlicensed or unselected method passes without any check.
        if (!getAuthSupport().getIsLicensed() || !methodSelectionController.getIsSelected(this)) {
            return true;
        }
        try {
            // Pass 0 checks the primary server and pass 1 the secondary; a blank secondary address
            // ends the loop, so its port is not checked either.
            for (int i = 0; i < 2; i++) {
                if (i == 1 && fields[1].getText().trim().length() == 0) {
                    break;
                }
                // Fields 0 and 1 must be JTextFieldIPAddress instances; an invalid address fails
                // with no message shown here.
                if (!((JTextFieldIPAddress) fields[i]).isDataValid()) {
                    return false;
                }
                // The port two places further on must lie within 1 to 65535, so 0 or 70000 throws
                // BadFieldValueException with the port's label.
                ValidationRules.intRange(fields[i + 2], getAmpController().getResource(getAuthSupport().getFieldResourceKey(keys[i + 2])), 1, 65535);
            }
        } catch (BadFieldValueException bfve) {
            String msg = bfve.getLocalizedMessage();
            // An empty message gives no dialog, but validation still fails.
            if (msg.length() != 0) {
                Message.show(getAmpController().getMainFrame(), msg);
            }
            return false;
        }
        return true;
    }

    public boolean applyValues(ApplianceRequest request) throws BadFieldValueException, Exception {
        return getAuthSupport().applyValues(request);
    }

    public String setErrorFieldFocus(Object key) {
        // Focuses the field mapped to the key in the constructor, then returns the label key for
        // the error text.
        setFocusOnField(key);
        return getAuthSupport().getFieldResourceKey(key);
    }

    /**
     * Refuses an empty field.
     */
    public static void validateFieldNotEmpty(AmpController ampController, JTextField field, String resource)
            throws BadFieldValueException {
        // A minimum length of 1 rejects an empty field, with no upper limit.
        ValidationRules.stringLength(field, ampController.getResource(resource), 1, Integer.MAX_VALUE);
    }

    /**
     * Refuses a field longer than the given length.
     */
    public static void validateMaxFieldLength(AmpController ampController, JTextField field, String resource, int max)
            throws BadFieldValueException {
        // A minimum length of 0 lets an empty field pass; only text longer than max is rejected.
        ValidationRules.stringLength(field, ampController.getResource(resource), 0, max);
    }
}
