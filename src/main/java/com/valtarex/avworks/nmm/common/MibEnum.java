package com.valtarex.avworks.nmm.common;

import com.valtarex.lib.gui.renderers.NameValue;
import com.valtarex.lib.util.ResourceManager;
import com.valtarex.lib.util.StringArray;
import com.valtarex.protocols.snmp.ExceptionBadEnumValue;
import com.valtarex.protocols.snmp.ExceptionUnknownMibName;

import java.util.StringTokenizer;
import java.util.Vector;

public class MibEnum
{

    static ResourceManager resources = ResourceManager.getManager(decodeString(""));

    public static final String defaultValue = resources.getString(decodeString(""));

    protected static Vector enumLists = new Vector();

    /**
     * Register all mib enumeration lists used by that mib.
     * 
     * @param mibIdentifier
     *            the mib oid identifier of the root node or the column oid.
     * @param enumList
     *            the mib enumeration list.
     */
    public static void registerEnumerationList(String mibIdentifier,
            MibEnumObject[] enumList)
    {
        enumLists.addElement(new NameValue(mibIdentifier, enumList));
    }

    /**
     * Return the string representation of the given numeric value based on the MIB identifier
     * column (oid).
     * 
     * @param oid
     * @param value
     * @return The string representation for the given numeric value.
     * @throws ExceptionBadEnumValue
     * @throws ExceptionUnknownMibName
     */
    public static String getEnumForValue(String oid, int value)
            throws ExceptionUnknownMibName, ExceptionBadEnumValue
    {

        MibEnumObject mibEnumTable[] = getMibEnumTable(oid);
        if (mibEnumTable == null)
            throw new ExceptionUnknownMibName(oid);

        int indexInTable = getOidNameIndex(mibEnumTable, oid);
        if (indexInTable == -1)
            throw new ExceptionUnknownMibName(oid);

        String oidName = mibEnumTable[indexInTable].getOidName();

        for (int i = indexInTable; i < mibEnumTable.length; i++)
        {
            String content = mibEnumTable[i].getOidName();
            if ((content != null) && (!content.equals(oidName)))
                return defaultValue; // not found
            if (value == mibEnumTable[i].getIntValue())
                return mibEnumTable[i].getStrValue();
        }
        return defaultValue; // not found
    }

    /**
     * Return the internal numeric value that represents the parameter string representation in
     * the mib. The "oid" parameter specify the list to be used based on the MIB identifier (oid)
     * 
     * @param oid
     *            the mib identifier column or root node of the enumeration object
     * @param enumName
     *            the enum name as string. e.g.: "on"
     * @return the enum real value to be set as integer
     * @throws ExceptionUnknownMibName
     * @throws ExceptionBadEnumValue
     */
    public static int getValueForEnum(String oid, String enumName)
            throws ExceptionUnknownMibName, ExceptionBadEnumValue
    {
        int value = -1;
        MibEnumObject mibEnumTable[] = getMibEnumTable(oid);
        if (mibEnumTable == null)
            throw new ExceptionUnknownMibName(oid);

        int indexInTable = getOidNameIndex(mibEnumTable, oid);
        if (indexInTable == -1)
            throw new ExceptionUnknownMibName(oid);

        String mibName = mibEnumTable[indexInTable].getOidName();

        for (int i = indexInTable; i < mibEnumTable.length; i++)
        {
            String content = mibEnumTable[i].getOidName();
            if ((content != null) && (!content.equals(mibName)))
                break; // not found
            if (enumName.equals(mibEnumTable[i].getStrValue()))
            {
                value = mibEnumTable[i].getIntValue();
                break;
            }
        }

        if (value == -1)
            throw new ExceptionBadEnumValue(enumName);

        return value;
    }

    /**
     * Retrieve a list with the String name of all possible values defined by a given enumeration
     * column (oid).
     * 
     * @param mibColumn
     *            a String containing the mib column.
     * @throws ExceptionUnknownMibName
     */
    public static StringArray getEnumsForOID(String mibColumn)
            throws ExceptionUnknownMibName
    {

        // we first get a pointer for the first element on the enumeration list to that column
        MibEnumObject mibEnumTable[] = getMibEnumTable(mibColumn);
        if (mibEnumTable == null)
            throw new ExceptionUnknownMibName(mibColumn);

        int index = getOidNameIndex(mibEnumTable, mibColumn);
        if (index == -1)
            throw new ExceptionUnknownMibName(mibColumn);

        StringArray enumList = new StringArray();
        String mibName = mibEnumTable[index].getOidName();

        for (int i = index; i < mibEnumTable.length; i++)
        {
            String content = mibEnumTable[i].getOidName();
            if ((content != null) && (!content.equals(mibName)))
                break; // not found
            enumList.addElement(mibEnumTable[i].getStrValue());
        }

        return enumList;
    }

    /**
     * Retrieve a list of MibEnumObject belonging to a given column OID.
     * 
     * @param mibColumn
     *            a String containing the mib column.
     * @throws ExceptionUnknownMibName
     */
    public static MibEnumObject[] getEnumObjectsForOID(String mibColumn)
            throws ExceptionUnknownMibName
    {

        // we first get a pointer for the first element on the enumeration list to that column
        MibEnumObject mibEnumTable[] = getMibEnumTable(mibColumn);
        if (mibEnumTable == null)
        {
            throw new ExceptionUnknownMibName(mibColumn);
        }

        int index = getOidNameIndex(mibEnumTable, mibColumn);
        if (index == -1)
        {
            throw new ExceptionUnknownMibName(mibColumn);
        }

        Vector enumList = new Vector(20);
        String mibName = mibEnumTable[index].getOidName();

        for (int i = index; i < mibEnumTable.length; i++)
        {
            String content = mibEnumTable[i].getOidName();
            if ((content == null) || (content.equals(mibName)))
            {
                enumList.addElement(mibEnumTable[i]);
            }
            else
                break; // no more
        }

        MibEnumObject objectList[] = new MibEnumObject[enumList.size()];
        for (int i = 0; i < objectList.length; i++)
            objectList[i] = (MibEnumObject) enumList.elementAt(i);

        return objectList;
    }

    /*
     * Retrieve the enum table for a given column OID.
     * 
     * @param mibColumn a String containing the mib column.
     * 
     * @return an array containing the enum table associated with the OID column. Null if not found.
     */
    private static MibEnumObject[] getMibEnumTable(String mibColumn)
    {
        MibEnumObject mibEnumTable[] = null;

        for (int idx = 0; idx < enumLists.size(); idx++)
        {
            NameValue nv = (NameValue) enumLists.elementAt(idx);
            if ((mibColumn.startsWith(nv.getName())))
                mibEnumTable = (MibEnumObject[]) nv.getValue();
        }

        return mibEnumTable;
    }

    /*
     * Convert the mib identifier to a generic oid name and look it up on the table.
     * 
     * @param table enumeration table being used as reference @param mibIdentifier column oid
     * 
     * @return -1 if the oid was not found on the table. Index on the table if found
     */
    private static int getOidNameIndex(MibEnumObject table[], String mibIdentifier)
    {
        StringBuffer stOid = new StringBuffer();

        StringTokenizer st = new StringTokenizer(mibIdentifier, "");
        // keep the leading parts up to the first numeric one
        while (st.hasMoreTokens())
        {
            String el = st.nextToken();
            if (Character.isDigit(el.charAt(0)))
                break;
            stOid.append(el);
            stOid.append('.');
        }

        // eliminate the final ".", if exists
        if ((stOid.length() > 0) && (stOid.charAt(stOid.length() - 1) == '.'))
            stOid.setLength(stOid.length() - 1);

        String oidName = stOid.toString();

        // search for this oid on the table
        for (int i = 0; i < table.length; i++)
        {
            String content = table[i].getOidName();
            if (content == null)
                continue;
            if (content.equals(oidName))
                return i;
        }
        return -1;
    }

    /**
     * Just for testing.
     */
    public static void main(String[] args)
    {
        try
        {
            getEnumsForOID(decodeString(""));
            String strValue = MibEnum.getEnumForValue(decodeString(""), 1);
            MibEnum.getValueForEnum(decodeString(""), decodeString(""));
            MibEnum.getValueForEnum(decodeString(""), decodeString(""));
            MibEnum.getValueForEnum(decodeString(""), decodeString(""));
            MibEnum.getValueForEnum(decodeString(""), decodeString(""));
            System.out.println(decodeString("") + strValue);

            getValueForEnum(decodeString(""), decodeString(""));
        }
        catch (ExceptionUnknownMibName e)
        {
            System.out.println(decodeString("") + e.getMessage());
        }
        catch (ExceptionBadEnumValue e)
        {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Decodes a string scrambled with a repeating five-value XOR key.
     */
    private static String decodeString(String encoded)
    {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 112;
                    break;
                case 1:
                    key = 67;
                    break;
                case 2:
                    key = 37;
                    break;
                case 3:
                    key = 108;
                    break;
                default:
                    key = 33;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
