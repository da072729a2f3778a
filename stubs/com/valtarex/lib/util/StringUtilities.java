// Stand-in for the outside library class com.valtarex.lib.util.StringUtilities: small static string helpers.
package com.valtarex.lib.util;

public class StringUtilities
{
    private StringUtilities()
    {
    }

    /** @return true if the string is neither null nor of zero length */
    public static boolean isNotEmpty(String s)
    {
        return s != null && s.length() > 0;
    }

    /** @return the elements as "[a, b, c]", or "null" for a null array */
    public static String arrayToString(Object[] array)
    {
        if (array == null)
            return "null";
        StringBuffer sb = new StringBuffer("[");
        for (int i = 0; i < array.length; i++)
        {
            if (i > 0)
                sb.append(", ");
            sb.append(array[i]);
        }
        return sb.append(']').toString();
    }

    /**
     * Converts a decimal number in text form to two upper-case ASCII hex digits, e.g. "10" -> "0A".
     *
     * @throws NumberFormatException if the text is not a number from 0 to 255
     */
    public static String toTwoByteAsciiHex(String decimal)
    {
        int value = Integer.parseInt(decimal.trim());
        if (value < 0 || value > 255)
            throw new NumberFormatException(decimal);
        String hex = Integer.toHexString(value).toUpperCase();
        return (hex.length() < 2) ? "0" + hex : hex;
    }
}
