// Stand-in for the outside library class com.valtarex.lib.gui.renderers.NameValue: a name with an attached value; shows as its name.
package com.valtarex.lib.gui.renderers;

public class NameValue
{
    private final String name;
    private final Object value;

    public NameValue(String name, Object value)
    {
        this.name = name;
        this.value = value;
    }

    public String getName()
    {
        return name;
    }

    public Object getValue()
    {
        return value;
    }

    public String toString()
    {
        return name;
    }
}
