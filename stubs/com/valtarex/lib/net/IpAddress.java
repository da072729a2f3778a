// Stand-in for the outside library class com.valtarex.lib.net.IpAddress: a dotted IPv4 address (parsing, validation, formatting).
package com.valtarex.lib.net;

public class IpAddress
{
    private final int[] octets = new int[4];

    /**
     * @param address a dotted IPv4 address such as "10.0.0.1"
     * @throws IllegalArgumentException if the text is no valid address
     */
    public IpAddress(String address)
    {
        if (!parse(address, octets))
            throw new IllegalArgumentException(address);
    }

    /** @return true if the text is a dotted IPv4 address with four decimal parts of 0..255 */
    public static boolean isValid(String address)
    {
        return parse(address, new int[4]);
    }

    /** @return the address in normalised dotted form, e.g. "10.0.0.1" */
    public String getString()
    {
        return octets[0] + "." + octets[1] + "." + octets[2] + "." + octets[3];
    }

    public String toString()
    {
        return getString();
    }

    private static boolean parse(String address, int[] out)
    {
        if (address == null)
            return false;
        String[] parts = address.trim().split("\\.", -1);
        if (parts.length != 4)
            return false;
        for (int i = 0; i < 4; i++)
        {
            String p = parts[i];
            if (p.length() == 0 || p.length() > 3)
                return false;
            for (int c = 0; c < p.length(); c++)
                if (!Character.isDigit(p.charAt(c)))
                    return false;
            out[i] = Integer.parseInt(p);
            if (out[i] > 255)
                return false;
        }
        return true;
    }
}
