// Stand-in for the outside library class com.valtarex.lib.util.CachedCredentials: in-memory cache of the last accepted login credentials.
package com.valtarex.lib.util;

public class CachedCredentials
{
    private static UsernamePassword credentials = new UsernamePassword();

    private CachedCredentials()
    {
    }

    /** @return a copy of the cached credentials (empty user name if none are cached) */
    public static synchronized UsernamePassword getCredentials()
    {
        return new UsernamePassword(credentials);
    }

    /** Caches a copy of the given credentials. */
    public static synchronized void setCredentials(UsernamePassword newCredentials)
    {
        credentials = new UsernamePassword(newCredentials);
    }
}
