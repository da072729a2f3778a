/*
 * Maps the application's user and port model onto the table and scalar objects of one appliance.
 * Reads use the appliance's table and integer reads, and writes go through set on the ASMP
 * connection. A user is found by scanning the name column for an exact match, which yields the row
 * instance such as ".2". That suffix is appended to the column OIDs to address the user's cells.
 * Deleting blanks a row's name, and adding reuses the first blank row.
 */
package example;

import com.valtarex.avworks.nmm.common.Appliance;
import com.valtarex.avworks.nmm.common.InterfaceValueObject;
import com.valtarex.avworks.nmm.common.Port;
import com.valtarex.avworks.nmm.common.SnmpValueObject;
import com.valtarex.avworks.nmm.common.User;
import com.valtarex.avworks.nmm.common.UserAccessLevel;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The example appliance's users, kept in the appliance's objects (rows of
 * example/device.properties) under 1.3.6.1.4.1.99999:
 * <pre>
 *   .1.1.&lt;column&gt;.&lt;row&gt;  user table: 1 name ("" = free row), 2 password, 3 access level
 *                         (1 appliance administrator, 2 user administrator, 3 user),
 *                         4 locked (1 yes, 2 no), 5 ports the user may reach ("1,3")
 *   .2.1.1.&lt;port&gt;        port table: the port's name
 *   .3.1.0                security lockout duration in minutes (0 off)
 *   .3.2.0                security lockout supported (1 yes, 2 no)
 *   .3.3.0                access level of the session's user
 * </pre>
 */
public class ExampleUsers
{
    /**
     * Column OIDs without a row instance; cells are addressed by appending a row suffix such as
     * ".2".
     */
    public static final String NAME = "1.3.6.1.4.1.99999.1.1.1";
    public static final String PASSWORD = "1.3.6.1.4.1.99999.1.1.2";
    public static final String LEVEL = "1.3.6.1.4.1.99999.1.1.3";
    public static final String LOCKED = "1.3.6.1.4.1.99999.1.1.4";
    public static final String PORTS = "1.3.6.1.4.1.99999.1.1.5";
    public static final String PORT_NAME = "1.3.6.1.4.1.99999.2.1.1";
    /**
     * Scalar OIDs, used whole.
     */
    public static final String LOCKOUT_DURATION = "1.3.6.1.4.1.99999.3.1.0";
    public static final String LOCKOUT_SUPPORTED = "1.3.6.1.4.1.99999.3.2.0";
    public static final String SESSION_LEVEL = "1.3.6.1.4.1.99999.3.3.0";

    protected Appliance appliance;

    public ExampleUsers(Appliance appliance)
    {
        this.appliance = appliance;
    }

    public boolean isUserApplianceAdmin()
    {
        try
        {
            // Only appliance level 1 maps to 20, so only a session at that level is an appliance
            // administrator.
            return mapToApplicationAccessLevel(appliance.getIntSnmpAttribute(SESSION_LEVEL, appliance.getSnmpHelper())) == 20;
        }
        catch (Exception e)
        {
            // A failed read is logged and treated as not an administrator instead of being thrown.
            Trace.logError("ExampleUsers", "session access level not read", e);
            return false;
        }
    }

    /** Appliance levels 1, 2, 3 are the application's 20, 10, 30. */
    public int mapToApplicationAccessLevel(int vocsAccessLevel)
    {
        switch (vocsAccessLevel)
        {
            case 1:
                return 20;
            case 2:
                return 10;
            default:
                // Any level other than 1 and 2, including 3 and unknown values, is treated as a
                // plain user.
                return 30;
        }
    }

    public UserAccessLevel[] getAccessLevelArray() throws Exception
    {
        return new UserAccessLevel[] { getUserAccessLevel(1), getUserAccessLevel(2), getUserAccessLevel(3) };
    }

    public String getApplianceAdministratorLabel()
    {
        return "Appliance administrator";
    }

    public User[] loadUserTable() throws Exception
    {
        Hashtable portsByIndex = new Hashtable();
        Port[] ports = loadPortTable();
        for (int i = 0; i < ports.length; i++)
        {
            // Keyed by the index as text, so the entries of the comma-separated ports column can
            // be looked up directly.
            portsByIndex.put(String.valueOf(ports[i].getIndex()), ports[i]);
        }
        // Each row holds the five columns in the order given here: name, password, level, locked,
        // ports.
        InterfaceValueObject[][] rows = appliance.getSnmpTableValues(new Object[] { NAME, PASSWORD, LEVEL, LOCKED, PORTS });
        Vector users = new Vector();
        for (int i = 0; i < rows.length; i++)
        {
            // A blank name marks a free row, either left by deleteUser or never used.
            if (rows[i][0].toString().length() == 0)
            {
                continue;
            }
            User user = new User(rows[i][0].toString(), rows[i][1].toString(), getUserAccessLevel(rows[i][2].getInteger()),
                    rows[i][3].getInteger() == 1);
            // Example: "1, 3" splits into "1" and " 3", and both are trimmed before lookup. An
            // empty column gives one empty entry, and entries that name no known port are skipped.
            String[] access = rows[i][4].toString().split(",");
            for (int j = 0; j < access.length; j++)
            {
                if (portsByIndex.get(access[j].trim()) != null)
                {
                    user.addPort((Port) portsByIndex.get(access[j].trim()));
                }
            }
            users.add(user);
        }
        return (User[]) users.toArray(new User[users.size()]);
    }

    public Port[] loadPortTable() throws Exception
    {
        InterfaceValueObject[][] rows = appliance.getSnmpTableValues(new Object[] { PORT_NAME });
        Port[] ports = new Port[rows.length];
        for (int i = 0; i < rows.length; i++)
        {
            // The port's index is its row number, taken from the OID: instance ".2" gives 2.
            ports[i] = new Port(Integer.parseInt(instance(rows[i][0]).substring(1)), rows[i][0].toString());
        }
        return ports;
    }

    public UserAccessLevel getUserAccessLevel(int applianceLevel) throws Exception
    {
        return level(applianceLevel);
    }

    protected UserAccessLevel level(int applianceLevel)
    {
        String[] labels = { getApplianceAdministratorLabel(), "User administrator", "User" };
        // Example: level 2 gives value 10 and "User administrator". Levels outside 1 to 3 take the
        // "User" label, matching the mapped value 30.
        return new UserAccessLevel(mapToApplicationAccessLevel(applianceLevel), labels[(applianceLevel >= 1 && applianceLevel <= 3) ? applianceLevel - 1 : 2]);
    }

    public int getSecurityLockoutDuration() throws Exception
    {
        return appliance.getIntSnmpAttribute(LOCKOUT_DURATION, appliance.getSnmpHelper());
    }

    public void setSecurityLockoutDuration(int duration) throws Exception
    {
        set(new Object[] { LOCKOUT_DURATION }, new Object[] { Integer.valueOf(duration) });
    }

    /**
     * Writes 2, meaning not locked, into the LOCKED cell of the user's row. An unknown name throws
     * from rowOf.
     */
    public void unlockUser(String userName) throws Exception
    {
        set(new Object[] { LOCKED + rowOf(userName) }, new Object[] { Integer.valueOf(2) });
    }

    public User newUser() throws ExceptionConstructorFailed
    {
        // A blank user at appliance level 3; nothing is written until addUser.
        return new User("", "", level(3), false);
    }

    /** Frees the user's row. */
    public void deleteUser(User user) throws Exception
    {
        // Only the name and ports cells are blanked. Password, level and locked stay until addUser
        // reuses the row and overwrites all five.
        String row = rowOf(user.getName());
        set(new Object[] { NAME + row, PORTS + row }, new Object[] { "", "" });
    }

    /** Writes the user into a free row, or a new one after the last. */
    public void addUser(User user) throws Exception
    {
        InterfaceValueObject[][] rows = appliance.getSnmpTableValues(new Object[] { NAME });
        String row = null;
        int last = 0;
        for (int i = 0; i < rows.length; i++)
        {
            String instance = instance(rows[i][0]);
            // last tracks the highest row number seen, whether or not that row is free.
            last = Math.max(last, Integer.parseInt(instance.substring(1)));
            if (row == null && rows[i][0].toString().length() == 0)
            {
                row = instance;
            }
        }
        // Example: rows .1 "admin", .2 "" and .3 "bob" reuse ".2". With no blank row ".4" is used,
        // and an empty table starts at ".1".
        if (row == null)
        {
            row = "." + (last + 1);
        }
        set(new Object[] { NAME + row, PASSWORD + row, LEVEL + row, LOCKED + row, PORTS + row },
                new Object[] { user.getName(), user.password, Integer.valueOf(toApplianceLevel(user.getAccessLevel())),
                        Integer.valueOf(2), "" });
    }

    public void modifyUser(User user) throws Exception
    {
        // Only password and level are written; the name identifies the row and is not changed
        // here.
        String row = rowOf(user.getName());
        set(new Object[] { PASSWORD + row, LEVEL + row },
                new Object[] { user.password, Integer.valueOf(toApplianceLevel(user.getAccessLevel())) });
    }

    public void clearPortAccessList(User user) throws Exception
    {
        set(new Object[] { PORTS + rowOf(user.getName()) }, new Object[] { "" });
    }

    public void setPortAccess(User user, Port port) throws Exception
    {
        // Reads the current list and appends the port index: "" plus port 3 gives "3", and "1"
        // plus port 3 gives "1,3".
        String name = PORTS + rowOf(user.getName());
        String access = appliance.getSnmpValues(new Object[] { name })[0].toString();
        set(new Object[] { name }, new Object[] { (access.length() == 0 ? "" : access + ",") + port.getIndex() });
    }

    public boolean isSecurityLockoutSupported() throws Exception
    {
        return appliance.getIntSnmpAttribute(LOCKOUT_SUPPORTED, appliance.getSnmpHelper()) == 1;
    }

    /** The row instance (".2") of the named user. */
    protected String rowOf(String name) throws Exception
    {
        // Scans the whole name column on each call, and the first exact match wins.
        InterfaceValueObject[][] rows = appliance.getSnmpTableValues(new Object[] { NAME });
        for (int i = 0; i < rows.length; i++)
        {
            if (rows[i][0].toString().equals(name))
            {
                return instance(rows[i][0]);
            }
        }
        throw new ExceptionRequestFailed("No user " + name + " on the appliance");
    }

    /** The instance part (".2") of a table value's OID. */
    protected static String instance(InterfaceValueObject value)
    {
        String oid = ((SnmpValueObject) value).getVarBind().getName();
        // Keeps the dot: "1.3.6.1.4.1.99999.1.1.1.2" gives ".2", which callers append to column
        // OIDs or strip with substring(1).
        return oid.substring(oid.lastIndexOf('.'));
    }

    protected int toApplianceLevel(UserAccessLevel level)
    {
        // Tries appliance levels 1 and 2 against the application value, and any other value,
        // including 30, falls back to 3. Example: 10 matches at i = 2.
        for (int i = 1; i < 3; i++)
        {
            if (mapToApplicationAccessLevel(i) == level.getValue())
            {
                return i;
            }
        }
        return 3;
    }

    protected void set(Object[] names, Object[] values) throws Exception
    {
        // Every write in this class goes through here over the appliance's ASMP connection, with
        // several cells in one call where needed.
        appliance.set(appliance.getAsmpConnection(), names, values);
    }
}
