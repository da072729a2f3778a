package com.valtarex.avworks.nmm.common;

/**
 * An access level of the application, as the appliance names it. Values:
 * 20 appliance administrator, 30 a user with access rights to chosen ports.
 * Levels are the same when their value is.
 */
public class UserAccessLevel
{
    protected int value;
    protected String label;

    public UserAccessLevel(int value, String label)
    {
        this.value = value;
        this.label = label;
    }

    public int getValue()
    {
        return value;
    }

    public boolean equals(Object other)
    {
        return other instanceof UserAccessLevel && ((UserAccessLevel) other).value == value;
    }

    public int hashCode()
    {
        return value;
    }

    public String toString()
    {
        return label;
    }
}
