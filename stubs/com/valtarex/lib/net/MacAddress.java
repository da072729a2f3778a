// Stand-in for the outside library class com.valtarex.lib.net.MacAddress: an Ethernet hardware address, shown as colon separated hex.
package com.valtarex.lib.net;

public class MacAddress
{
    private final byte[] bytes;

    /** @param bytes the address bytes (normally 6); copied */
    public MacAddress(byte[] bytes)
    {
        this.bytes = bytes.clone();
    }

    /** @return e.g. "00:11:22:AA:BB:CC" */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++)
        {
            if (i > 0)
                sb.append(':');
            int b = bytes[i] & 0xff;
            if (b < 16)
                sb.append('0');
            sb.append(Integer.toHexString(b).toUpperCase());
        }
        return sb.toString();
    }
}
