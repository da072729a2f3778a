// Stand-in for the outside library class com.valtarex.lib.debug.Trace: static trace log, written to System.err only when the system property "trace" is set.
package com.valtarex.lib.debug;

/**
 * Static trace logging. Quiet unless the system property <code>trace</code> is set.
 */
public class Trace
{
    private Trace()
    {
    }

    public static void logInfo(String context, String message)
    {
        log("INFO", context, message, null);
    }

    public static void logError(String context, String message)
    {
        log("ERROR", context, message, null);
    }

    public static void logError(String context, String message, Throwable t)
    {
        log("ERROR", context, message, t);
    }

    private static synchronized void log(String level, String context, String message, Throwable t)
    {
        if (System.getProperty("trace") == null)
            return;
        System.err.println(level + " [" + Thread.currentThread().getName() + "] " + context + ": " + message);
        if (t != null)
            t.printStackTrace(System.err);
    }
}
