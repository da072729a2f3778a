package com.valtarex.avworks.nmm.common;

import java.util.Vector;

/**
 * A user of the appliance: name, password, access level, lock state and the
 * ports (Port objects) the user may reach.
 */
public class User implements Cloneable
{
    public String name;
    public String password;
    protected UserAccessLevel accessLevel;
    protected boolean locked;
    protected Vector accessList = new Vector();

    public User(String name, String password, UserAccessLevel accessLevel, boolean locked)
    {
        this.name = name;
        this.password = password;
        this.accessLevel = accessLevel;
        this.locked = locked;
    }

    public String getName()
    {
        return name;
    }

    public UserAccessLevel getAccessLevel()
    {
        return accessLevel;
    }

    public void setAccessLevel(UserAccessLevel accessLevel)
    {
        this.accessLevel = accessLevel;
    }

    public boolean isLocked()
    {
        return locked;
    }

    public void setLocked(boolean locked)
    {
        this.locked = locked;
    }

    /**
     * True if the user's access level is that of an appliance administrator (20).
     */
    public boolean isApplianceAdministrator()
    {
        return accessLevel != null && accessLevel.getValue() == 20;
    }

    public void setAccessList(Vector accessList)
    {
        this.accessList = accessList;
    }

    public int getPortCount()
    {
        return accessList.size();
    }

    public Port getPortAt(int i)
    {
        return (Port) accessList.elementAt(i);
    }

    public void clearPortList()
    {
        accessList.removeAllElements();
    }

    public void addPort(Port port)
    {
        accessList.addElement(port);
    }

    /**
     * A copy with its own port list, so that edits of the copy leave this user as it is.
     */
    public Object clone()
    {
        try
        {
            User copy = (User) super.clone();
            copy.accessList = (Vector) accessList.clone();
            return copy;
        }
        catch (CloneNotSupportedException e)
        {
            throw new RuntimeException(e);
        }
    }

    public String toString()
    {
        return name;
    }
}
