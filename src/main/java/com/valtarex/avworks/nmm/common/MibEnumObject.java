package com.valtarex.avworks.nmm.common;

/**
 * One entry of a MIB enumeration list: the column (oid) name, which is only
 * given on the first entry of a list (null on the following ones), and one
 * numeric value with its text.
 */
public class MibEnumObject
{
    protected String oidName;
    protected int intValue;
    protected String strValue;

    public MibEnumObject(String oidName, int intValue, String strValue)
    {
        this.oidName = oidName;
        this.intValue = intValue;
        this.strValue = strValue;
    }

    public String getOidName()
    {
        return oidName;
    }

    public int getIntValue()
    {
        return intValue;
    }

    public String getStrValue()
    {
        return strValue;
    }
}
