package com.valtarex.avworks.nmm.common;

/**
 * Hands out the IDs of the appliances, adapters and devices read from a
 * discovery XML before they are stored in the host's databases. The IDs are
 * negative so that they never clash with the IDs of stored units, and -1,
 * which marks a missing ID, is never given.
 */
public class IDCache
{
    private static int nextID = -2;

    /**
     * @return a new ID, not given before in this run.
     */
    public static synchronized int getNextID()
    {
        return nextID--;
    }
}
