/*
 * Builds the authentication settings page from three method controllers (local, RADIUS and either
 * full or simple LDAP), each registered with a MethodSelectionController that lists them, and
 * shows the option panels of the enabled ones. initialize loads every method's values from the
 * appliance off the event thread, then on that thread keeps the licensed methods and refreshes the
 * views. applyValues validates, then writes only the licensed methods through one shared
 * ApplianceRequest and refreshes. updateLicensedMethods must run before updateViews or
 * applyValues, since both work from licensedMethods.
 */
package com.valtarex.avworks.nmm.common.authentication;

import com.valtarex.avworks.nmm.common.AmpController;
import com.valtarex.avworks.nmm.common.Appliance;
import com.valtarex.avworks.nmm.common.BadFieldValueException;
import com.valtarex.avworks.nmm.common.InterfaceAmpPanelController;
import com.valtarex.avworks.nmm.common.JPanelAmpPanel;
import com.valtarex.avworks.nmm.common.authentication.components.AuthSettingsPanel;
import com.valtarex.avworks.nmm.common.model.ApplianceRequest;
import com.valtarex.avworks.nmm.common.model.AuthSupport;
import com.valtarex.avworks.nmm.common.model.DefaultFeatureSupport;
import com.valtarex.avworks.nmm.common.model.LdapSupport;
import com.valtarex.avworks.nmm.common.model.LocalAuthSupport;
import com.valtarex.avworks.nmm.common.model.RadiusSupport;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.gui.dialogs.Message;

import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * The authentication settings panel: the local, RADIUS and LDAP methods in
 * priority order, and the options of the enabled methods.
 */
public class AuthSettingsPanelController extends JPanelAmpPanel implements InterfaceAmpPanelController {

    protected AuthSettingsPanel authSettingsPanel;

    protected MethodSelectionController methodSelectionController;

    /** all methods of the panel, AuthMethodController objects */
    protected Vector authMethods = new Vector();

    /** the methods the appliance reports as licensed */
    protected Vector licensedMethods = new Vector();

    /**
     * Constructor
     * @param controller the main AMP controller
     * @param simpleLdap the appliance has the simple LDAP options (LdapSimpleController) instead of the full ones
     */
    public AuthSettingsPanelController(AmpController controller, boolean simpleLdap) {
        super(controller, controller.getResource("AuthSettings.label"), controller.getResource("AuthSettings.title"),
                controller.getResource("AuthSettings.description"), "AuthSettings");
        authSettingsPanel = new AuthSettingsPanel(this);
        contentContainer.add(authSettingsPanel);
        // The selection controller must exist before the first addAuthMethod call, which registers
        // each method with it.
        methodSelectionController = new MethodSelectionController(this);
        authSettingsPanel.getAuthSelectionPanel().add(methodSelectionController.getMethodPanel());
        // Each method is registered together with the key of its priority field, which the
        // selection controller receives with it.
        addAuthMethod(new LocalAuthMethod(), LocalAuthSupport.PRIORITY);
        addAuthMethod(new RadiusController(this), RadiusSupport.PRIORITY);
        // The cast gives both branches of the conditional the interface type that addAuthMethod
        // expects.
        addAuthMethod(simpleLdap ? (AuthMethodController) new LdapSimpleController(this) : new LdapController(this),
                LdapSupport.PRIORITY);
    }

    /**
     * Every method goes into both authMethods and the selection controller, licensed or not;
     * licensing is filtered later in updateLicensedMethods.
     */
    protected void addAuthMethod(AuthMethodController method, String priorityKey) {
        authMethods.add(method);
        methodSelectionController.addMethod(method, priorityKey);
    }

    public AmpController getAmpController() {
        return controller;
    }

    public Appliance getAppliance() {
        return controller.getAppliance();
    }

    public int getPanelState() {
        return state;
    }

    public AuthSettingsPanel getAuthSettingsPanel() {
        return authSettingsPanel;
    }

    public MethodSelectionController getMethodSelectionController() {
        return methodSelectionController;
    }

    /**
     * Reads the values of all methods from the appliance (not on the event
     * dispatch thread), then shows them.
     */
    protected boolean initialize() {
        // The cast to DefaultFeatureSupport throws ClassCastException for a support of another
        // class; the catch below then logs it and initialize returns false.
        try {
            for (int i = 0; i < authMethods.size(); i++) {
                ((DefaultFeatureSupport) ((AuthMethodController) authMethods.get(i)).getAuthSupport()).loadValues();
            }
            // invokeAndWait blocks until the Swing work is done, so initialize returns only after
            // the views show the loaded values; Swing throws an Error if this is itself called on
            // the event dispatch thread.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    try {
                        updateLicensedMethods();
                        updateViews();
                        setPanelState(103);
                    } catch (Exception ex) {
                        // Exceptions here are logged and not passed on, so initialize still
                        // returns true when only the view refresh failed.
                        Trace.logError(decodeString(""), decodeString(""), ex); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                }
            });
            return true;
        } catch (Exception e) {
            // Reached when loading a method's values fails or invokeAndWait is interrupted or
            // fails.
            logError(e.getMessage(), e);
            return false;
        }
    }

    /**
     * Keeps the methods the appliance reports as licensed; the others are not offered.
     */
    public void updateLicensedMethods() {
        // The list is rebuilt from scratch in authMethods order, so a method that is no longer
        // licensed drops out.
        licensedMethods.clear();
        for (int i = 0; i < authMethods.size(); i++) {
            AuthMethodController method = (AuthMethodController) authMethods.get(i);
            if (method.getAuthSupport().getIsLicensed()) {
                licensedMethods.add(method);
            }
        }
    }

    /**
     * Shows the licensed methods in priority order and their options.
     */
    public void updateViews() {
        // Only licensed methods are listed, and only they get their own updateViews call below.
        methodSelectionController.setMethods(licensedMethods);
        for (int i = 0; i < licensedMethods.size(); i++) {
            ((AuthMethodController) licensedMethods.get(i)).updateViews();
        }
        // Runs last so it reads the method list just handed to the selection controller.
        updateOptions();
    }

    /**
     * Shows the options of the enabled methods: none, those of the one method,
     * or a tab for each in priority order.
     */
    public void updateOptions() {
        // Walks the selection controller's order, so tabs follow that order; the local method,
        // whose options panel is null, is never shown.
        Vector shown = new Vector();
        Vector methods = methodSelectionController.getMethods();
        for (int i = 0; i < methods.size(); i++) {
            AuthMethodController method = (AuthMethodController) methods.get(i);
            if (method.getIsEnabled() && method.getOptionsPanel() != null) {
                shown.add(method);
            }
        }
        JTabbedPane tabs = authSettingsPanel.getOptionsTabbedPane();
        // Both containers are emptied first so panels from the previous layout do not stay when
        // switching between the single view and the tabs.
        tabs.removeAll();
        authSettingsPanel.getOptionsContainer().removeAll();
        if (shown.size() == 0) {
            authSettingsPanel.showNoAuthMethodOptions();
        } else if (shown.size() == 1) {
            authSettingsPanel.getOptionsContainer().add(((AuthMethodController) shown.get(0)).getOptionsPanel());
            authSettingsPanel.showSingleAuthMethodOptions();
        } else {
            for (int i = 0; i < shown.size(); i++) {
                AuthMethodController method = (AuthMethodController) shown.get(i);
                tabs.addTab(controller.getResource(method.getShortNameKey()), method.getOptionsPanel());
            }
            authSettingsPanel.showMultipleAuthMethodOptions();
        }
        // Components were added and removed after layout, so the panel is laid out and painted
        // again.
        authSettingsPanel.revalidate();
        authSettingsPanel.repaint();
    }

    /**
     * Brings the options of the method to the front.
     */
    public void selectOptionsTabFor(AuthMethodController method) {
        JTabbedPane tabs = authSettingsPanel.getOptionsTabbedPane();
        // indexOfComponent gives -1 when the panel is not a tab, as in the single-method layout or
        // for a disabled method, and then nothing is selected.
        int index = tabs.indexOfComponent(method.getOptionsPanel());
        if (index >= 0) {
            tabs.setSelectedIndex(index);
        }
    }

    /**
     * Checks the input of the licensed methods and writes their values
     * (enabled states, priorities, options) to the appliance.
     */
    protected boolean applyValues() {
        // Every licensed method is validated before any request is built, so one invalid field
        // stops the save and nothing is sent.
        for (int i = 0; i < licensedMethods.size(); i++) {
            if (!((AuthMethodController) licensedMethods.get(i)).validateInputFields()) {
                return false;
            }
        }
        try {
            // One request collects the values of all licensed methods so they reach the appliance
            // in a single set request.
            ApplianceRequest request = new ApplianceRequest();
            for (int i = 0; i < licensedMethods.size(); i++) {
                ((AuthMethodController) licensedMethods.get(i)).applyValues(request);
            }
            request.sendSetRequest(getAppliance());
        } catch (BadFieldValueException bfve) {
            String msg = bfve.getLocalizedMessage();
            // A null or empty message gives no dialog, but the save still fails.
            if (msg != null && msg.length() != 0) {
                Message.show(controller.getMainFrame(), msg);
            }
            return false;
        } catch (Exception e) {
            logError(e.getMessage(), e);
            return false;
        }
        // Reached only after a successful send, so the views are refreshed from the values just
        // written.
        updateViews();
        return true;
    }

    /**
     * The local authentication method (the appliance's own users); it has no options.
     */
    protected class LocalAuthMethod implements AuthMethodController {

        public JPanel getOptionsPanel() {
            return null;
        }

        public String getShortNameKey() {
            return "local";
        }

        public AuthSupport getAuthSupport() {
            return getAppliance().getLocalAuthSupport();
        }

        public boolean getIsEnabled() {
            return getAuthSupport().getIsEnabled();
        }

        public void setIsEnabled(boolean state) {
            // The panel is marked modified only when setAmpValue reports true.
            if (getAppliance().setAmpValue(LocalAuthSupport.ENABLED, Boolean.valueOf(state))) {
                setIsModified(true);
            }
        }

        /**
         * The local method has no options, so priority changes, the selection controller and view
         * refreshes need no work here.
         */
        public void priorityChanged(int newPriority) {
        }

        public void setMethodSelectionController(MethodSelectionController methodSelectionController) {
        }

        public void updateViews() {
        }

        public boolean validateInputFields() {
            return true;
        }

        public boolean applyValues(ApplianceRequest request) throws BadFieldValueException, Exception {
            return getAuthSupport().applyValues(request);
        }

        /**
         * There is no field to focus, so only the label key is returned.
         */
        public String setErrorFieldFocus(Object key) {
            return getAuthSupport().getFieldResourceKey(key);
        }
    }

    /*
     * Decodes an obfuscated string constant.
     */
    private static String decodeString(String encoded) {
        // Each character is XORed with a key chosen by its position modulo 5 from a cycle of five
        // values; an empty input returns an empty string.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 125;
                break;
            case 1:
                key = 6;
                break;
            case 2:
                key = 97;
                break;
            case 3:
                key = 18;
                break;
            default:
                key = 72;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
