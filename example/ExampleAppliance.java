/*
 * Adapts an AsmpConnection to the Appliance base class. Values are read through a lazily built
 * SnmpHelper that walks the appliance's objects with get-next on first use and registers each one.
 * The two MIB version getters read scalar objects through that helper. Every user and port method
 * forwards to an ExampleUsers, and every authentication support getter forwards to an
 * ExampleAuthSupports. Both are built with this appliance, so those classes hold the actual
 * behaviour.
 */
package example;

import com.valtarex.avworks.nmm.common.Appliance;
import com.valtarex.avworks.nmm.common.AsmpConnection;
import com.valtarex.avworks.nmm.common.Port;
import com.valtarex.avworks.nmm.common.SnmpHelper;
import com.valtarex.avworks.nmm.common.SnmpValueObject;
import com.valtarex.avworks.nmm.common.User;
import com.valtarex.avworks.nmm.common.UserAccessLevel;
import com.valtarex.avworks.nmm.common.model.AuthSupport;
import com.valtarex.avworks.nmm.common.model.LdapSupport;
import com.valtarex.avworks.nmm.common.model.RadiusSupport;
import com.valtarex.avworks.nmm.common.model.SSHSupport;
import com.valtarex.avworks.nmm.common.model.SnmpSupport;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;

/**
 * The example's appliance: the device stand-in reached through an
 * AsmpConnection. Its SnmpHelper learns the appliance's objects by a
 * get-next walk; each object is registered under its parent OID (its column,
 * or the scalar without ".0"), so callers name values by numeric OID, e.g.
 * "1.3.6.1.4.1.32473.1.1.0", and table columns by the column OID. The users
 * methods are ExampleUsers', the authentication supports ExampleAuthSupports'.
 */
public class ExampleAppliance extends Appliance
{
    /** MIB version of the appliance (rows of example/device.properties). */
    public static final String MIB_MAJOR_VERSION = "1.3.6.1.4.1.32473.1.1.0";
    public static final String MIB_MINOR_VERSION = "1.3.6.1.4.1.32473.1.2.0";

    /**
     * Built at most once, by getSnmpHelper; it stays null until the first call.
     */
    protected SnmpHelper helper;
    /**
     * Both helpers receive this appliance and call back into it for every read and write.
     */
    protected ExampleUsers users = new ExampleUsers(this);
    protected ExampleAuthSupports auth = new ExampleAuthSupports(this);

    public ExampleAppliance(AsmpConnection connection)
    {
        super(connection);
    }

    /**
     * synchronized so that concurrent first callers wait for one walk instead of each starting
     * their own. A helper whose walk stopped early is kept and reused as it is.
     */
    public synchronized SnmpHelper getSnmpHelper()
    {
        if (helper == null)
            helper = new WalkedSnmpHelper(connection);
        return helper;
    }

    public Integer getMibMajorVersion()
    {
        return getMibVersion(MIB_MAJOR_VERSION);
    }

    public Integer getMibMinorVersion()
    {
        return getMibVersion(MIB_MINOR_VERSION);
    }

    /**
     * Reads the named object as an integer through the walked helper and boxes it. Any failure
     * becomes an unchecked IllegalStateException that carries the original message and cause.
     */
    protected Integer getMibVersion(String name)
    {
        try
        {
            return Integer.valueOf(getIntSnmpAttribute(name, getSnmpHelper()));
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** The project's SnmpHelper with the objects found on the appliance registered. */
    static class WalkedSnmpHelper extends SnmpHelper
    {
        WalkedSnmpHelper(AsmpConnection cn)
        {
            // The walk starts from "0", so the first get-next returns the first object the
            // appliance holds. The same one-element array is reused for every request.
            Object[] names = { "0" };
            try
            {
                SnmpValueObject[] vals = getNextMibValues(cn, names);
                while (vals[0] != null) // null: end of the MIB
                {
                    // The returned OID name loses its first character and is registered without
                    // its last arc. So "1.3.6.1.4.1.32473.1.1.0" is registered as
                    // "1.3.6.1.4.1.32473.1.1", and a table cell ending in its row number is
                    // registered under its column.
                    String name = vals[0].getVarBind().getName().substring(1);
                    mvPut(name.substring(0, name.lastIndexOf('.')), vals[0].getVarBind().getSyntax(), false, false);
                    // The full name, not the registered one, starts the next get-next, so the walk
                    // moves past this object.
                    names[0] = name;
                    vals = getNextMibValues(cn, names);
                }
            }
            catch (Exception e)
            {
                // An error ends the walk without failing construction. Objects found before it
                // stay registered; later ones are missing.
                Trace.logError("ExampleAppliance", "MIB walk failed: " + e.getMessage(), e);
            }
        }
    }

    /**
     * The methods below forward unchanged, so their results and exceptions are those of
     * ExampleUsers.
     */
    public boolean isUserApplianceAdmin() { return users.isUserApplianceAdmin(); }
    public int mapToApplicationAccessLevel(int vocsAccessLevel) { return users.mapToApplicationAccessLevel(vocsAccessLevel); }
    public UserAccessLevel[] getAccessLevelArray() throws Exception { return users.getAccessLevelArray(); }
    public String getApplianceAdministratorLabel() { return users.getApplianceAdministratorLabel(); }
    public User[] loadUserTable() throws Exception { return users.loadUserTable(); }
    public Port[] loadPortTable() throws Exception { return users.loadPortTable(); }
    public UserAccessLevel getUserAccessLevel(int applianceLevel) throws Exception { return users.getUserAccessLevel(applianceLevel); }
    public int getSecurityLockoutDuration() throws Exception { return users.getSecurityLockoutDuration(); }
    public void setSecurityLockoutDuration(int duration) throws Exception { users.setSecurityLockoutDuration(duration); }
    public void unlockUser(String userName) throws Exception { users.unlockUser(userName); }
    public User newUser() throws ExceptionConstructorFailed { return users.newUser(); }
    public void deleteUser(User user) throws Exception { users.deleteUser(user); }
    public void addUser(User user) throws Exception { users.addUser(user); }
    public void modifyUser(User user) throws Exception { users.modifyUser(user); }
    public void clearPortAccessList(User user) throws Exception { users.clearPortAccessList(user); }
    public void setPortAccess(User user, Port port) throws Exception { users.setPortAccess(user, port); }
    public boolean isSecurityLockoutSupported() throws Exception { return users.isSecurityLockoutSupported(); }

    /**
     * These return the same support objects on every call, each created once with this appliance.
     */
    public LdapSupport getLdapSupport() { return auth.getLdapSupport(); }
    public AuthSupport getLocalAuthSupport() { return auth.getLocalAuthSupport(); }
    public RadiusSupport getRadiusSupport() { return auth.getRadiusSupport(); }
    public SSHSupport getSSHSupport() { return auth.getSSHSupport(); }
    public SnmpSupport getSnmpSupport() { return auth.getSnmpSupport(); }
}
