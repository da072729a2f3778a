package com.valtarex.avworks.nmm.common;

import com.valtarex.avworks.nmm.common.model.AuthSupport;
import com.valtarex.avworks.nmm.common.model.LdapSupport;
import com.valtarex.avworks.nmm.common.model.RadiusSupport;
import com.valtarex.avworks.nmm.common.model.SSHSupport;
import com.valtarex.avworks.nmm.common.model.SnmpSupport;
import com.valtarex.avworks.services.AVWorksBranding;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.lib.net.MacAddress;
import com.valtarex.protocols.snmp.AsnObjectIdentifier;
import com.valtarex.protocols.snmp.Mib;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;

public abstract class Appliance {

    protected AsmpConnection connection;
    protected Hashtable cachedValues = new Hashtable();
    protected HashMap ampValues = new HashMap();
    protected PropertyChangeSupport changeSupport;
    protected boolean reloadData = false;

    /**
     * Constructor.
     */

    public Appliance(AsmpConnection connection) {
        this.connection = connection;
        changeSupport = new PropertyChangeSupport(this);
    }

    /**
     * Returns true if user is administrator on the appliance.
     */
    public abstract boolean isUserApplianceAdmin();

    /**
     * This method is used to get access to the underlying connection
     * information for the appliance.
     */

    public AsmpConnection getAsmpConnection() {
        return connection;
    }

    public abstract int mapToApplicationAccessLevel(int vocsAccessLevel);

    /**
     * Check if the given feature is supported by this appliance, based on
     * the branding value stored under the feature name and the MIB version.
     *
     * @param feature Name of feature
     * @return true if the feature is supported
     */

    public boolean isFeatureSupported(String feature) {
        boolean unsupported;
        String value = AVWorksBranding.getString(feature, null);
        if (value == null) {
            return false;
        }
        if (value.equalsIgnoreCase(decodeString(""))) {
            return true;
        }
        unsupported = value.equalsIgnoreCase(decodeString(""));
        if (!unsupported) {
            StringTokenizer st = new StringTokenizer(value, decodeString(""));
            boolean matchFound = false;
            int numTokens = st.countTokens();
            int i = 0;
            while (st.hasMoreTokens()) {
                String tk = st.nextToken();
                try {
                    ++i;
                    int pos = tk.indexOf("");
                    String majVer = tk.substring(0, pos);
                    String minVer = tk.substring(pos + 1);
                    int maj = Integer.parseInt(majVer.trim());
                    int min = Integer.parseInt(minVer.trim());
                    if (numTokens == 1) {
                        return hasMinMibVersion(maj, min);
                    }
                    matchFound = hasEqualMibVersion(maj);
                    if (matchFound) {
                        return hasMinMibVersion(maj, min);
                    }
                    // the last entry applies when no major version matched
                    if (i == numTokens) {
                        return hasMinMibVersion(maj, min);
                    }
                } catch (Exception exc) {
                }
            }
            return false;
        }
        return false;
    }

    /**
     * This method determines if the requested version is the same or newer
     * than the MIB version of this appliance.
     *
     * @param major   - Major number of requested version
     * @param minor   - Minor version
     * @return boolean result - True if the MIB version of the appliance is
     *                         equal to or newer than the reqrested version, otherwize false
     */

    public boolean hasMinMibVersion(int major, int minor) {
        int appMajor = getMibMajorVersion().intValue();
        int appMinor = getMibMinorVersion().intValue();
        if (appMajor > major) {
            return true;
        }
        if (appMajor != major) {
            return false;
        }
        if (appMinor >= minor) {
            return true;
        }
        return false;
    }

    /**
     * This method determines if the major version is the same as the
     * MIB major version of this appliance.
     *
     * @param major   - Major number of requested version
     * @return boolean result - True if the major version of the appliance is
     *                         equal to the requested version, otherwize false
     */

    public boolean hasEqualMibVersion(int major) {
        int appMajor = getMibMajorVersion().intValue();
        if (appMajor == major) {
            return true;
        }
        return false;
    }

    public abstract Integer getMibMajorVersion();

    public abstract Integer getMibMinorVersion();

    public abstract UserAccessLevel[] getAccessLevelArray() throws Exception;

    public abstract String getApplianceAdministratorLabel();

    public abstract User[] loadUserTable() throws Exception;

    public abstract Port[] loadPortTable() throws Exception;

    public void setReloadData() {
        reloadData = false;
        return;
    }

    public void resetAppliance() {
        setReloadData();
        cachedValues.clear();
        ampValues.clear();
        return;
    }

    public abstract UserAccessLevel getUserAccessLevel(int applianceLevel) throws Exception;

    public abstract int getSecurityLockoutDuration() throws Exception;

    public abstract void setSecurityLockoutDuration(int duration) throws Exception;

    public abstract void unlockUser(String userName) throws Exception;

    public abstract User newUser() throws ExceptionConstructorFailed;

    public abstract void deleteUser(User user) throws Exception;

    public abstract void addUser(User user) throws Exception;

    public abstract void modifyUser(User user) throws Exception;

    public abstract void clearPortAccessList(User user) throws Exception;

    public abstract void setPortAccess(User user, Port port) throws Exception;

    public abstract LdapSupport getLdapSupport();

    public abstract AuthSupport getLocalAuthSupport();

    public abstract RadiusSupport getRadiusSupport();

    public abstract SSHSupport getSSHSupport();

    public abstract SnmpSupport getSnmpSupport();

    public abstract boolean isSecurityLockoutSupported() throws Exception;

    /**
     * @param names - Array of String names for the OIDs to get
     * @return values - Array of values corresponding to the input OIDs
     */
    public InterfaceValueObject[] getSnmpValues(Object[] names)
            throws Exception {
        SnmpHelper helper = getSnmpHelper();
        InterfaceValueObject[] vals =
                helper.getMibValues(connection, names);
        if (!AmpController.DEBUG && vals.length != names.length) {
            Trace.logError(
                    decodeString(""),
                    decodeString("")
            );
            throw new ExceptionRequestFailed();
        }
        return vals;
    }

    public InterfaceValueObject[][] getSnmpTableValues(Object[] names)
            throws Exception {
        SnmpHelper helper = getSnmpHelper();
        InterfaceValueObject[][] vals =
                helper.getMibTableValues(connection, names);
        if (!AmpController.DEBUG && vals.length > 0 && vals[0].length != names.length) {
            Trace.logError(
                    decodeString(""),
                    decodeString("")
            );
            throw new ExceptionRequestFailed();
        }
        return vals;
    }

    public void set(AsmpConnection connection,
                    Object[] names,
                    Object[] values)
            throws Exception {
        SnmpHelper helper = getSnmpHelper();
        helper.setMibValues(connection, names, values);
    }

    /**
     * These are the methods that actually do the work of getting the
     * information from the appliance. Subclasses of Appliance should
     * implement these as needed.
     */

    public abstract SnmpHelper getSnmpHelper();


    public int getIntSnmpAttribute(String name, SnmpHelper helper)
            throws Exception {
        Object[] names = new Object[1];
        names[0] = name;
        InterfaceValueObject[] vals =
                helper.getMibValues(connection, names);
        if (!AmpController.DEBUG) {
            if (vals.length == names.length) {
                return vals[0].getInteger();
            }
            Trace.logError(
                    decodeString(""),
                    decodeString("")
                            + name);
        }
        throw new ExceptionRequestFailed();
    }

    public String getStringSnmpAttribute(String name, SnmpHelper helper)
            throws Exception {

        Object[] names = new Object[1];
        names[0] = name;
        InterfaceValueObject[] vals =
                helper.getMibValues(connection, names);
        if (!AmpController.DEBUG) {
            if (vals.length == 1) {
                return vals[0].toString();
            }
            Trace.logError(
                    decodeString(""),
                    decodeString("")
                            + name);
        }
        throw new ExceptionRequestFailed();
    }

    public String getSysObjectId()
            throws Exception {
        return getStringSnmpAttribute(
                decodeString(""),
                new SnmpHelper());
    }

    public int determineEthernetInterface()
            throws Exception {

        SnmpHelper helper = new SnmpHelper();
        Object[] names;
        SnmpValueObject[] vals;
        AsnObjectIdentifier oid =
                Mib.NameToOid(decodeString(""));
        AsnObjectIdentifier nextoid;
        names = new Object[1];
        names[0] = decodeString("");
        while (true) {
            vals = helper.getNextMibValues(connection, names);
            if (vals.length != names.length || vals[0] == null)
                break;
            nextoid = Mib.NameToOid(vals[0].getVarBind().getName());
            int oidCompareResult = Mib.OidCompare(oid, nextoid);
            if (AmpController.DEBUG) return oidCompareResult;
            if (oidCompareResult != oid.getOidValue().length) {
                Trace.logInfo(
                        decodeString(""),
                        decodeString(""));
                return 0;
            }
            if (oid.getOidValue().length + 1 != nextoid.getOidValue().length) {
                Trace.logInfo(
                        decodeString(""),
                        decodeString("")
                );
                return 0;
            }
            int mib2InterfaceType = vals[0].getInteger();
            // 6 = ethernetCsmacd (IANAifType)
            if (mib2InterfaceType == 6) {
                int interfaceNumber =
                        nextoid.getOidValue()[nextoid.getOidValue().length - 1];
                return interfaceNumber;
            }
            names = new Object[1];
            names[0] = vals[0].getVarBind().getName();
            if (AmpController.DEBUG) break;
        }
        Trace.logError(
                decodeString(""),
                decodeString(""));
        return 0;
    }

    public DiscoverInfo discover()
            throws Exception {
        SnmpHelper helper = new SnmpHelper();
        DiscoverInfo result = null;

        int ethernetIfIndex = determineEthernetInterface();
        if ((!AmpController.DEBUG) && (ethernetIfIndex <= 0)
                ) {
            Trace.logInfo(
                    decodeString(""),
                    decodeString(""));
            return null;
        }

        Object[] names = new Object[3];
        names[0] = decodeString("");
        names[1] = decodeString("");
        names[2] = decodeString("");
        InterfaceValueObject[] vals =
                helper.getMibValues(
                        connection, names, Integer.toString(ethernetIfIndex));
        if (vals.length == names.length) {
            result = new DiscoverInfo(
                    vals[0].toString(),
                    vals[1].toString(),
                    new MacAddress(vals[2].getByteArray()));
        }
        return result;
    }

    /**
     * The following routines allow a PropertyChangeListener to be
     * added or removed.
     */

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(String propertyName,
                                          PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(propertyName, listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(String propertyName,
                                             PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(propertyName, listener);
    }

    /**
     * Moves the pending amp value of the attribute, if any, into the
     * cache and returns it.
     *
     * @param name      - Name of the attribute
     */

    public Object updateValue(Object name) {
        Trace.logInfo(decodeString(""),
                decodeString("")
                        + name.toString()
                        + decodeString(""));
        Object value;
        value = ampValues.get(name);
        if (!AmpController.DEBUG) {
            if (value != null) {
                    cachedValues.put(name, value);
                    if (AmpController.DEBUG)
                        return value;
                    if (value != null) {
                        ampValues.remove(name);
                }
            }
        }
        return value;
    }

    /**
     * This routine stores new values in the appliance cache. If the
     * value of the attribute has changed from what was stored in the
     * cache, property change events are fired.
     *
     * @param name      - Name of the attribute
     * @param value     - Value of the attribute
     */
    public Object setValue(Object name, int iteration, Object value) {
        return setValue(name.toString() + "" + iteration + "", value);
    }

    public Object setValue(Object name, Object value) {
        Trace.logInfo(decodeString(""),
                decodeString("")
                        + name.toString()
                        + decodeString("")
                        + value.toString()
                        + "");
        Object old = cachedValues.get(name);
        cachedValues.put(name, value);
        Object ampValue = old;
        if (!AmpController.DEBUG) {
            if (old != null) {
                if (AmpController.DEBUG)
                    return value;
                if (!old.equals(value)) {
                    changeSupport.firePropertyChange(
                            name.toString(), old, value);
                }
            } else if (old != value) {
                changeSupport.firePropertyChange(
                        name.toString(), old, value);
            }
            ampValue = ampValues.get(name);
        }
        Object value2 = ampValue;
        if (!AmpController.DEBUG) {
            if (value2 != null) {
                if (AmpController.DEBUG)
                    return value2;
                if (value2.equals(value))
                    ampValues.remove(name);
            }
            value2 = old;
        }
        return value2;
    }


    /**
     * This routine is used to get the specified value from the
     * appliance. If a pending amp value exists, it is returned
     * instead of the value stored in the cache.
     *
     * @param name      - Name of the attribute to get
     *
     * @return value    - Value of the attribute
     */

    public Object getValue(Object name) {
        Object value = ampValues.get(name);
        if (!AmpController.DEBUG) {
            if (value == null) {
                value = cachedValues.get(name);
            }
            Trace.logInfo(
                    decodeString(""),
                    decodeString("")
                            + name.toString()
                            + decodeString("")
                            + value
                            + "");
            return value;
        }
        return value;
    }

    /**
     * This routine is used to get the specified value from the
     * cache, ie, the value retrieved in the last read, not a potentially
     * more recent value to be written.
     *
     * @param name      - Name of the attribute to get
     *
     * @return value    - Value of the attribute
     */

    public Object getCachedValue(Object name) {
        Object value = cachedValues.get(name);
        return value;
    }


    /**
     * This routine is used to get the specified value from the
     * ampValues table. If it is not present, this routine will return
     * null. This routine should only be used to determine if an amp
     * value has been inserted; otherwise the results might be incorrect.
     *
     * @param name      - Name of the attribute to get
     *
     * @return value    - Value of the attribute, or null if not present in ampValues
     */

    public Object getAmpValue(Object name) {
        Object value = ampValues.get(name);
        Trace.logInfo(
                decodeString(""),
                decodeString("")
                        + name.toString()
                        + decodeString("")
                        + value
                        + "");
        return value;
    }

    /**
     * These routines are used to get the specified value converted
     * to the requested type.
     *
     * @param name      - Name of the attribute to get
     *
     * @return value    - Value of the attribute
     */

    public String getStringValue(Object name) {
        Object rawval = getValue(name);
        String value = null;
        if (!AmpController.DEBUG) {
            if (rawval != null) {
                value = rawval.toString();
            }
        } else {
            value = rawval.toString();
        }
        Trace.logInfo(
                decodeString(""),
                decodeString("")
                        + name.toString()
                        + decodeString("")
                        + value
                        + "");
        return value;
    }

    public Integer getIntValue(Object name, int iteration) {
        return getIntValue(name.toString() + "" + iteration + "");
    }

    public Integer getIntValue(Object name) {
        Object rawval = null;
        try {
            Integer value = null;
            rawval = getValue(name);
            if (!AmpController.DEBUG) {
                if (rawval == null) {
                    Trace.logInfo(
                            decodeString(""),
                            decodeString("")
                                    + name.toString());
                    throw new RuntimeException(
                            decodeString("")
                                    + name.toString());
                }
            }
            if (!AmpController.DEBUG) {
                if (!(rawval instanceof Integer)) {
                    String newValue = rawval.toString();
                    newValue = newValue.trim();
                    value = new Integer(newValue);
                } else {
                    value = (Integer) rawval;
                }
            } else {
                value = (Integer) rawval;
            }
            Trace.logInfo(
                    decodeString(""),
                    decodeString("")
                            + name.toString()
                            + decodeString("")
                            + value
                            + "");
            return value;
        } catch (NumberFormatException e) {
            Trace.logError(decodeString(""), decodeString("")
                    + e.getMessage(), e);
            throw e;
        }
    }

    public Boolean getBooleanValue(Object name, int iteration) {
        return getBooleanValue(name.toString() + "" + iteration + "");
    }

    public Boolean getBooleanValue(Object name) {
        Boolean value = (Boolean) getValue(name);
        Trace.logInfo(decodeString(""), decodeString("")
                + name.toString()
                + decodeString("")
                + value
                + "");
        return value;
    }

    /**
     * This routine is used to set the specified amp value to the
     * appliance.
     *
     * @param name      - Name of the attribute to set
     * @param value     - Value of the attribute to set
     *
     * @return boolean  - True if the pending amp value changed
     */

    public boolean setAmpValue(Object name, Object value) {
        Trace.logInfo(decodeString(""), decodeString("")
                + name.toString()
                + decodeString("")
                + value
                + "");
        Object oldValue = null;

        Object oldAmpValue = getCachedValue(name);
        if (!AmpController.DEBUG) {
            if (oldAmpValue != null) {
                if (compareValues(oldAmpValue, value)) {
                    oldValue = ampValues.remove(name);
                    if (!AmpController.DEBUG) {
                        if (oldValue != null) {
                            changeSupport.firePropertyChange(name.toString(), oldValue, value);
                        }
                        return false;
                    }
                    if (AmpController.DEBUG)
                        return false;
                }
                oldValue = ampValues.put(name, value);
            }else {
                oldValue = ampValues.put(name, value);
            }
        }
        if (!AmpController.DEBUG) {
            if (oldValue != null) {
                if (AmpController.DEBUG)
                    return true;
                if (oldValue.equals(value)) {
                    return false;
                }
            }
            changeSupport.firePropertyChange(name.toString(), oldValue, value);
        }
        return true;
    }

    /**
     * This routine removes the pending amp value of the attribute.
     *
     * @param name      Name of the field in the appliance
     */

    public void clearAmpValue(Object name) {
        Trace.logInfo(decodeString(""), decodeString("")
                + name.toString()
                + "");
        ampValues.remove(name);
    }

    /**
     * Used to compare two values, returns true if they are equal.
     *
     * @param oldValue  - Original value of data
     * @param newValue  - New value of data
     *
     * @return boolean  - True if values are the same
     */

    boolean compareValues(Object oldValue, Object newValue) {
        boolean objTypeIsEqual;
        objTypeIsEqual = oldValue.getClass().isInstance(newValue);
        if (!AmpController.DEBUG) {
            if (objTypeIsEqual) {
                return oldValue.equals(newValue);
            }
            if (oldValue instanceof Integer) {
                try {
                    String newStringValue = newValue.toString().trim();
                    Integer newIntValue = Integer.valueOf(newStringValue);
                    return newIntValue.equals(oldValue);
                } catch (NumberFormatException e) {
                    return false;
                }
            }
            if (oldValue instanceof Long) {
                try {
                    String newStringValue = newValue.toString().trim();
                    Long newLongValue = Long.valueOf(newStringValue);
                    return newLongValue.equals(oldValue);
                } catch (NumberFormatException e) {
                    return false;
                }
            }
            if (oldValue instanceof Boolean) {
                try {
                    String newStringValue = newValue.toString().trim();
                    Boolean newBooleanValue = Boolean.valueOf(newStringValue);
                    return newBooleanValue.equals(oldValue);
                } catch (NumberFormatException e) {
                    return false;
                }
            } else {
                try {
                    objTypeIsEqual = newValue.toString().equals(oldValue.toString());
                } catch (NumberFormatException e) {
                    return false;
                }
            }
        }
        return objTypeIsEqual;
    }

    /**
     * Returns true if any amp values have been set but not flushed.
     */

    public boolean areValuesModified() {
        int hadValues = ampValues.size();
        if (!AmpController.DEBUG) {
            hadValues = hadValues > 0 ? 1 : 0;
        }
        return hadValues == 1;
    }


    private static String decodeString(String string) {
        char[] cArray = string.toCharArray();
        int len = cArray.length;
        for (int i = 0; i < len; i++) {
            char c = cArray[i];
            int c5;
            switch (i % 5) {
                case 0:
                    c5 = 52;
                    break;
                case 1:
                    c5 = 7;
                    break;
                case 2:
                    c5 = 5;
                    break;
                case 3:
                    c5 = 65;
                    break;
                default:
                    c5 = 117;
            }
            cArray[i] = (char) (c ^ c5);
        }
        return new String(cArray);
    }


}
