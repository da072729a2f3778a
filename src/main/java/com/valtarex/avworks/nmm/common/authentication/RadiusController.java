/*
 * Binds the twelve RADIUS text fields to appliance values through the parallel arrays fields and
 * keys, which must stay in the same order. The constructor registers a document listener and a
 * field mapping for each pair. updateViewsImpl copies the appliance strings into the fields, and
 * setActiveFields enables them only while the method is enabled. validateInputFields checks the
 * servers and the numeric fields before applyValues hands the request to RadiusSupport.
 * setMethodSelectionController must be called first, because setIsEnabled, updateViewsImpl and
 * validateInputFields all dereference methodSelectionController.
 */
package com.valtarex.avworks.nmm.common.authentication;

import com.valtarex.avworks.nmm.common.Appliance;
import com.valtarex.avworks.nmm.common.BadFieldValueException;
import com.valtarex.avworks.nmm.common.PanelController;
import com.valtarex.avworks.nmm.common.ValidationRules;
import com.valtarex.avworks.nmm.common.authentication.components.RadiusOptionsPanel;
import com.valtarex.avworks.nmm.common.model.ApplianceRequest;
import com.valtarex.avworks.nmm.common.model.AuthSupport;
import com.valtarex.avworks.nmm.common.model.RadiusSupport;
import com.valtarex.lib.gui.dialogs.Message;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The RADIUS method: primary and secondary server with their shared secret,
 * access rights, UDP port, timeout and retry count.
 */
public class RadiusController extends PanelController implements AuthMethodController {

    protected RadiusOptionsPanel optionsPanel;

    /**
     * Set by MethodSelectionController.addMethod and null until then; setActiveFields and
     * validateInputFields call through it.
     */
    protected MethodSelectionController methodSelectionController;

    /** the text fields of the options panel */
    protected JTextField[] fields;

    /** the field names of their values, in the same order */
    protected String[] keys = { RadiusSupport.PRIMARY_SERVER, RadiusSupport.SECONDARY_SERVER,
            RadiusSupport.PRIMARY_SECRET, RadiusSupport.SECONDARY_SECRET, RadiusSupport.PRIMARY_ACCESS_RIGHTS,
            RadiusSupport.SECONDARY_ACCESS_RIGHTS, RadiusSupport.PRIMARY_PORT, RadiusSupport.SECONDARY_PORT,
            RadiusSupport.PRIMARY_TIMEOUT, RadiusSupport.SECONDARY_TIMEOUT, RadiusSupport.PRIMARY_RETRIES,
            RadiusSupport.SECONDARY_RETRIES };

    /**
     * Constructor
     * @param ampPanelController
     */
    public RadiusController(AuthSettingsPanelController ampPanelController) {
        super(ampPanelController, null);
        optionsPanel = new RadiusOptionsPanel(this);
        // The order must match keys index by index: 0-1 servers, 2-3 secrets, 4-5 access rights,
        // 6-7 UDP ports, 8-9 timeouts, 10-11 retry counts. validateInputFields relies on the ports
        // starting at index 6 and the timeouts at index 8.
        fields = new JTextField[] { optionsPanel.getPrimaryIPTextField(), optionsPanel.getSecondaryIPTextField(),
                optionsPanel.getPrimarySharedSecretTextField(), optionsPanel.getSecondarySharedSecretTextField(),
                optionsPanel.getPrimaryAccessRightsTextField(), optionsPanel.getSecondaryAccessRightsTextField(),
                optionsPanel.getPrimaryUDPPortTextField(), optionsPanel.getSecondaryUDPPortTextField(),
                optionsPanel.getPrimaryTimeoutTextField(), optionsPanel.getSecondaryTimeoutTextField(),
                optionsPanel.getPrimaryRetryCountTextField(), optionsPanel.getSecondaryRetryCountTextField() };
        // Pairs fields[i] with keys[i], so both arrays need the same length (twelve here).
        for (int i = 0; i < fields.length; i++) {
            addDocumentListener(fields[i], keys[i]);
            addFieldMapping(keys[i], fields[i]);
        }
    }

    public JPanel getOptionsPanel() {
        return optionsPanel;
    }

    /**
     * MethodSelectionController.getValueAt looks up this key as a resource to show the method's
     * name in its table.
     */
    public String getShortNameKey() {
        return "radius";
    }

    public AuthSupport getAuthSupport() {
        return getAppliance().getRadiusSupport();
    }

    /**
     * Reads the enabled value from the appliance's RadiusSupport, so the table checkbox always
     * shows the appliance value.
     */
    public boolean getIsEnabled() {
        return getAuthSupport().getIsEnabled();
    }

    public void setIsEnabled(boolean state) {
        // setAmpValue reports whether it changed anything, and only then is the settings panel
        // marked modified. MethodSelectionController.setValueAt calls this method when the
        // checkbox is toggled.
        if (getAppliance().setAmpValue(RadiusSupport.ENABLED, Boolean.valueOf(state))) {
            getAmpPanelController().setIsModified(true);
        }
        setActiveFields();
    }

    public void priorityChanged(int newPriority) {
    }

    public void setMethodSelectionController(MethodSelectionController methodSelectionController) {
        this.methodSelectionController = methodSelectionController;
    }

    /**
     * Refreshes the panel from the appliance values.
     */
    protected void updateViewsImpl() {
        Appliance appliance = getAppliance();
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(appliance.getStringValue(keys[i]));
        }
        // Runs after the texts are set, so the refreshed fields also get the correct enabled
        // state.
        setActiveFields();
    }

    /**
     * The fields can be edited while the method is enabled.
     */
    protected void setActiveFields() {
        // getIsSelected returns getIsEnabled, so this follows the appliance's enabled value.
        boolean enable = methodSelectionController.getIsSelected(this);
        for (int i = 0; i < fields.length; i++) {
            // Both calls are needed: a disabled field still counts as editable unless setEditable
            // is also turned off.
            fields[i].setEnabled(enable);
            fields[i].setEditable(enable);
        }
    }

    /**
     * Returns <code>true</code>, if the fields hold valid values: a primary server,
     * an optional secondary server, UDP ports, timeouts and retry counts.
     */
    public boolean validateInputFields() {
        // An unlicensed or disabled method always passes, so its leftover values never block
        // Apply.
        if (!getAuthSupport().getIsLicensed() || !methodSelectionController.getIsSelected(this)) {
            return true;
        }
        if (!optionsPanel.getPrimaryIPTextField().isDataValid()) {
            return false;
        }
        // The secondary server is optional: blank text, after trimming, passes, and only non-blank
        // text must be valid.
        if (optionsPanel.getSecondaryIPTextField().getText().trim().length() > 0
                && !optionsPanel.getSecondaryIPTextField().isDataValid()) {
            return false;
        }
        try {
            // Starts at index 6, so the secrets and access rights are not range-checked. For
            // example, i = 6 or 7 (ports) allows 1 to 65535, and i = 8 to 11 (timeouts and
            // retries) allows 0 to Integer.MAX_VALUE.
            for (int i = 6; i < fields.length; i++) {
                ValidationRules.intRange(fields[i], getAmpController().getResource(getAuthSupport().getFieldResourceKey(keys[i])),
                        (i < 8) ? 1 : 0, (i < 8) ? 65535 : Integer.MAX_VALUE);
            }
        } catch (BadFieldValueException bfve) {
            String msg = bfve.getLocalizedMessage();
            // An empty message shows no dialog, but the method still returns false.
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
        // Returns the label resource of the field; FeatureSupport documents null for an unknown
        // field.
        setFocusOnField(key);
        return getAuthSupport().getFieldResourceKey(key);
    }
}
