package com.valtarex.avworks.nmm.common;

import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.avworks.services.ActionItem;
import com.valtarex.avworks.services.ApplianceInfo;
import com.valtarex.avworks.services.AppliancesDb;
import com.valtarex.avworks.services.BrowserHelper;
import com.valtarex.avworks.services.ConnectionPath;
import com.valtarex.avworks.services.InterfaceAVWorksNMM;
import com.valtarex.avworks.services.InterfaceInfo;
import com.valtarex.avworks.services.InterfacesDb;
import com.valtarex.avworks.services.ServerPropertiesDb;
import com.valtarex.avworks.services.ServersDb;
import com.valtarex.avworks.services.TelnetHelper;
import com.valtarex.avworks.services.UnitInfo;
import com.valtarex.avworks.services.UnitsDb;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.exceptions.ExceptionNoValue;
import com.valtarex.lib.exceptions.ExceptionNotSupported;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.lib.gui.dialogs.JDialogElapsedTime;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.util.ResourceManager;
import com.valtarex.lib.util.StringUtilities;

import java.awt.Cursor;
import java.awt.Frame;
import java.text.MessageFormat;
import java.util.Vector;

public abstract class AbstractNmmInterface implements InterfaceAVWorksNMM {
    protected int nmmId = -1;

    protected Frame parentFrame = null;

    static ResourceManager resourceManager = ResourceManager.getManager(unscramble(""));

    public static Object[] applianceNameArgs = { AVWorksBranding.getApplianceName(true) };

    protected String[] ignoredApplianceList = null;

    /**
     * This is the base constructor for the NMM implementation object.
     * 
     * @param id an integer representing the unit ID for the NMM implementation.
     * @param parentFrame a frame reference to the parent window of the
     *            corresponding NMM interface.
     */
    public AbstractNmmInterface(int id, Frame parentFrame) {
        super();
        Trace.logInfo(unscramble(""), unscramble(""));
        this.parentFrame = parentFrame;
        this.nmmId = id;
    }

    public int getID() {
        return nmmId;
    }

    protected void processTelnet(int unitID, String productType) throws ExceptionRequestFailed {
        JDialogElapsedTime dialog = null;
        try {
            parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            String unitName = UnitsDb.getUnitName(unitID, productType);
            Object[] args = new Object[] { unitName };
            dialog = new JDialogElapsedTime(parentFrame, resourceManager.getString(unscramble("")),
                    MessageFormat.format(resourceManager.getString(unscramble("")), args));
            TelnetHelper helper = new TelnetHelper(parentFrame, String.valueOf(unitID), productType, dialog);
            parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            boolean useCache = true;
            if (AVWorksBranding.isCacheCredSupported()) {
                try {
                    if (productType.equals(unscramble(""))) {
                        // The server's policy falls back to its parent appliance's policy in cache mode 1.
                        ApplianceInfo info = AppliancesDb.getApplianceInfo(ConnectionPath.parseSwitchNameForParentID(
                                ConnectionPath.getApplianceInterface(ConnectionPath.getConnectionPaths(unitID, 2)[0])
                                        .getApplianceName()));
                        UnitInfo.CredPolicy policy = ServersDb.getServerInfo(unitID).getPolicy();
                        if (policy.getCacheMode() == 1) {
                            policy = info.getPolicy();
                        }
                        useCache = policy.getUseCache();
                    }
                    else if (productType.equals(unscramble(""))) {
                        useCache = AppliancesDb.getApplianceInfo(unitID).getPolicy().getUseCache();
                    }
                } catch (ExceptionRequestFailed e) {
                    Trace.logError(unscramble(""), unscramble(""), e);
                } catch (ExceptionNoValue e) {
                    Trace.logError(unscramble(""), unscramble(""), e);
                }
            }
            int status = helper.launchViewer(useCache);
            switch (status) {
                case 0:
                case 1:
                    break;
                default:
                    Trace.logError(unscramble(""), unscramble("") + status + "");
                    throw new ExceptionRequestFailed();
            }
        } catch (Exception e) {
            Trace.logError(unscramble(""), unscramble(""), e);
            Message.invokeLater(parentFrame, MessageFormat.format(resourceManager.getString(unscramble("")),
                    new Object[] { resourceManager.getString(unscramble("")) }));
        }
        finally {
            if (dialog != null) {
                dialog.hide();
                dialog.dispose();
                dialog = null;
            }
            parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    protected void processBrowser(int unitID, String productType) throws ExceptionRequestFailed {
        try {
            BrowserHelper helper = new BrowserHelper(parentFrame, unitID, productType);
            helper.launchBrowser();
        } catch (ExceptionConstructorFailed e) {
            Trace.logError(unscramble(""), unscramble(""), e);
            Message.invokeLater(parentFrame, resourceManager.getString(unscramble("")));
            throw new ExceptionRequestFailed();
        }
    }

    /**
     * This method may be used to set the list of ignored appliance product
     * types for the NMM. The list could be set to null to reset it.
     * 
     * @param set a list of types to ignore or null to reset list.
     */
    public synchronized void setIgnoredApplianceList(String[] set) throws ExceptionNotSupported {
        Trace.logInfo(unscramble(""), unscramble("") + StringUtilities.arrayToString(set));
        if (set != null) {
            ignoredApplianceList = set.clone();
        }
        else {
            ignoredApplianceList = null;
        }
    }

    /**
     * This method may be called to check if the designated product type is
     * ignored by this particular NMM.
     * 
     * @param productType the product type to check
     * @return true if product type is ignored otherwise false.
     */
    public synchronized boolean isProductTypeIgnored(String productType) {
        boolean result = false;
        if (ignoredApplianceList == null) {
            return false;
        }
        if (productType == null) {
            return true;
        }
        else if (productType.length() <= 0) {
            // An empty product type is treated as ignored.
            return true;
        }
        for (int i = 0; i < ignoredApplianceList.length; i++) {
            if (productType.equals(ignoredApplianceList[i])) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Performs a browser or telnet launch action on an explorer unit.
     * 
     * @param unitID the ID of the unit
     * @param unitType a String containing the product type of the unit
     * @param actionID the ID of the demanded action
     * @return true if the action was handled by this implementation,
     *         otherwise false.
     */
    protected boolean performCommonAction(int unitID, String unitType, int actionID) throws ExceptionRequestFailed {
        boolean result = false;

        if (!isExplorerUnitType(unitType)) {
            // Not an explorer item, this common implementation should not be
            // handling this.
            Trace.logInfo(unscramble(""), unscramble("") + unitType + "");
            throw new ExceptionRequestFailed();
        }
        Trace.logInfo(unscramble(""), unscramble("") + unitID + "" + unitType + "" + actionID + unscramble(""));
        switch (actionID) {
            case -2:
                processBrowser(unitID, unitType);
                result = true;
                break;
            case -3:
                if (AVWorksBranding.getBoolean(unscramble(""), false)) {
                    processTelnet(unitID, unitType);
                    result = true;
                }
                else {
                    Trace.logInfo(unscramble(""), unscramble(""));
                    result = false;
                }
                break;
            default:
                // type unknown or not handled here.
                result = false;
                Trace.logInfo(unscramble(""), unscramble("") + actionID + "");
                break;
        }
        return result;
    }

    /**
     * Looks up the ApplianceInfo or ServerInfo item associated to unitID and
     * passes it to the UnitInfo version of this same method.
     */
    protected void getCommonActionItems(int unitID, String productType, int containerID, int unitIcon, Vector unitActions)
            throws ExceptionRequestFailed, ExceptionNoValue {

        if (!isExplorerUnitType(productType)) {
            // Not an explorer item, this common implementation should not be
            // handling this.
            Trace.logInfo(unscramble(""), unscramble("") + productType + "");
            throw new ExceptionRequestFailed();
        }

        Trace.logInfo(unscramble(""), unscramble("") + unitID + "" + productType + unscramble(""));
        UnitInfo info = null;

        // Get actual unit object for processing by top level method.
        if (isApplianceType(productType)) {
            info = AppliancesDb.getApplianceInfo(unitID);
        }
        else {
            info = ServersDb.getServerInfo(unitID);
        }

        // Now pass the object along.
        getCommonActionItems(info, containerID, unitIcon, unitActions);

        return;
    }

    /**
     * Fills in the list of browser and telnet actions available for the given
     * UnitInfo item.
     */
    protected void getCommonActionItems(UnitInfo info, int containerID, int unitIcon, Vector unitActions)
            throws ExceptionRequestFailed, ExceptionNoValue {

        if (info == null) {
            Trace.logInfo(unscramble(""), unscramble(""));
            throw new ExceptionRequestFailed();
        }
        try {
            boolean primaryAction = false;
            if (StringUtilities.isNotEmpty(info.getBrowserURL())) {
                // Create a "New Browser window" action item.
                primaryAction = (unitIcon == -2);
                unitActions.add(new ActionItem(-2, containerID, primaryAction));
            }

            if (StringUtilities.isNotEmpty(info.getAddress()) == false) {
                return;
            }

            primaryAction = false;
            primaryAction = (unitIcon == -3);
            // Create a "New Telnet window" action item.
            if (AVWorksBranding.getBoolean(unscramble(""), false)) {
                unitActions.add(new ActionItem(-3, containerID, primaryAction));
            }
        } catch (ExceptionConstructorFailed e) {
            Trace.logError(unscramble(""), unscramble(""), e);
            throw new ExceptionRequestFailed();
        }
    }

    protected boolean isApplianceType(String prodType) {
        return unscramble("").equals(prodType);
    }

    protected boolean isDeviceType(String prodType) {
        return unscramble("").equals(prodType);
    }

    protected boolean isPortType(String prodType) {
        return unscramble("").equals(prodType);
    }

    protected boolean isExplorerUnitType(String prodType) {
        return (isApplianceType(prodType) || isDeviceType(prodType));
    }

    /**
     * This method may be called to query this NMM implementation for scan
     * actions available for the given units.
     */
    protected ActionItem[] getScanActionsItems(int[] unitIds, String productType, int containerID) throws ExceptionNotSupported,
            ExceptionNoValue, ExceptionRequestFailed {
        boolean result = true;

        if (isApplianceType(productType)) {
            // Scan actions are not supported on an appliance.
            Trace.logInfo(unscramble(""), unscramble(""));
            throw new ExceptionNoValue();
        }
        if (unitIds.length > 16) {
            // At most 16 units can be scanned at a time.
            Trace.logInfo(unscramble(""), unscramble(""));
            throw new ExceptionNoValue();
        }
        try {
            Vector unitActions = new Vector();
            int count = 0;
            // Count the units for which one of their appliances can perform a scan.
            for (int i = 0; i < unitIds.length; i++) {
                InterfaceInfo[] interfaces = InterfacesDb
                        .getInterfaceInfoList(unscramble("") + Integer.toString(unitIds[i]) + "" + unscramble("")
                                + unscramble("") + Integer.toString(1) + unscramble(""));
                for (int j = 0; j < interfaces.length; j++) {
                    ApplianceInfo app = AppliancesDb.getApplianceInfo(interfaces[j].getApplianceID());
                    if (app.getNmmID() == 1) {
                        count++;
                        break;
                    }
                    else if (app.getNmmID() == 3) {
                        String works = ServerPropertiesDb.getStringValue(unitIds[i], unscramble("")).toLowerCase();
                        if (works != null && works.indexOf(unscramble("")) >= 0) {
                            count++;
                            break;
                        }
                    }
                }
            }
            if (count == unitIds.length) {
                // All the units support the scan, so add the scan action.
                unitActions.add(new ActionItem(-4, 1, true));
            }
            count = unitActions.size();
            if (count <= 0) {
                Trace.logInfo(unscramble(""), unscramble(""));
                throw new ExceptionNoValue();
            }
            // Return the scan actions.
            ActionItem[] scanActions = new ActionItem[count];
            unitActions.copyInto(scanActions);
            return scanActions;
        }
        catch (ExceptionNoValue e) {
            if (result) {
                Trace.logError(unscramble(""), unscramble(""));
                throw e;
            }
            else {
                Trace.logError(unscramble(""), unscramble(""), e);
                throw new ExceptionRequestFailed();
            }
        }
        catch (ExceptionConstructorFailed e) {
            Trace.logError(unscramble(""), unscramble(""), e);
            throw new ExceptionRequestFailed();
        }
    }

    // Reverses the XOR scrambling applied to the string constants.
    private static String unscramble(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            char c = chars[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 88;
                    break;
                case 1:
                    key = 108;
                    break;
                case 2:
                    key = 30;
                    break;
                case 3:
                    key = 37;
                    break;
                default:
                    key = 32;
                    break;
            }
            chars[i] = (char) (c ^ key);
        }
        return new String(chars);
    }

}
