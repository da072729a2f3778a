package com.valtarex.avworks.nmm.common;

/**
 * A port of the appliance that a user can be given access to. Ports are
 * the same when their index is; the name is what the lists show.
 */
public class Port
{
    protected int index;
    protected String name;

    public Port(int index, String name)
    {
        this.index = index;
        this.name = name;
    }

    public int getIndex()
    {
        return index;
    }

    public String getName()
    {
        return name;
    }

    public boolean equals(Object other)
    {
        return other instanceof Port && ((Port) other).index == index;
    }

    public int hashCode()
    {
        return index;
    }

    public String toString()
    {
        return name;
    }
}
