package com.valtarex.avworks.nmm.common.authentication;

import com.valtarex.avworks.nmm.common.BadFieldValueException;
import com.valtarex.avworks.nmm.common.model.ApplianceRequest;
import com.valtarex.avworks.nmm.common.model.AuthSupport;

import javax.swing.JPanel;

/**
 * The controller of one authentication method (local, RADIUS, LDAP) in the
 * authentication settings panel: its options panel, its enabled state and
 * its values.
 */
public interface AuthMethodController {

    /**
     * The panel with the options of the method, or null if it has none.
     */
    JPanel getOptionsPanel();

    /**
     * The resource key of the short name of the method.
     */
    String getShortNameKey();

    /**
     * The appliance support that holds the values of the method.
     */
    AuthSupport getAuthSupport();

    boolean getIsEnabled();

    /**
     * Enables or disables the method (a pending value of the appliance).
     */
    void setIsEnabled(boolean state);

    /**
     * The method moved to the given priority (1 is the first method tried).
     */
    void priorityChanged(int newPriority);

    void setMethodSelectionController(MethodSelectionController methodSelectionController);

    /**
     * Refreshes the options panel from the appliance values.
     */
    void updateViews();

    /**
     * Returns <code>true</code> if the input fields hold valid values.
     */
    boolean validateInputFields();

    /**
     * Adds the values of the method to the request.
     */
    boolean applyValues(ApplianceRequest request) throws BadFieldValueException, Exception;

    /**
     * Puts the focus on the field of the given key and returns the resource key of its label.
     */
    String setErrorFieldFocus(Object key);
}
