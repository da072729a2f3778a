package com.valtarex.avworks.nmm.common;

import com.valtarex.lib.debug.Trace;
import com.valtarex.protocols.asmp.ThreadAsmpSession;

import java.io.IOException;

/**
 * This class is instantiated in order to attempt to establish the
 * ASMP connection of an <code>AsmpConnection</code>.
 */
class ThreadCreateConnection extends Thread
{
    /**
     * Indicates if the connection attempt was cancelled. It is to be set
     * by the main thread.
     */
    protected boolean cancelled = false;

    /**
     * The connection for which the session is created.
     */
    private final AsmpConnection connection;

    /**
     * Constructor.
     *
     * @param connection
     *            the connection for which the session is created
     */
    ThreadCreateConnection(AsmpConnection connection)
    {
        this.connection = connection;
    }

    /**
     * Creates and starts the session, then notifies the waiting connection.
     *
     * @see java.lang.Runnable#run()
     */
    public void run()
    {
        try
        {
            // open a session
            connection.connected = false;
            connection.session = new ThreadAsmpSession(connection.address,
                    true, 30000);

            connection.session.setProperty(
                    zkmToString(""),
                    Integer.toString(connection.timeoutSeconds));

            connection.session.setProperty(
                    zkmToString(""),
                    Integer.toString((connection.timeoutSeconds + 5)));

            // stop the session thread if cancelled
            if (cancelled && connection.session != null)
            {
                connection.session.stopThread();
            }

            // start the session
            connection.session.startSession();

            // set the connection flag to indicate a connection was
            // established
            connection.connected = true;
        }
        catch (IOException ex)
        {
            Trace.logError(zkmToString(""),
                    zkmToString("") + ex.getMessage(),
                    ex);
        }
        catch (Throwable t)
        {
            Trace.logError(zkmToString(""),
                    zkmToString("") + t.getMessage(),
                    t);
        }
        finally
        {
            connection.connectionThread = null;
        }

        // notify the main thread the connection was completed
        synchronized (connection)
        {
            connection.notifyAll();
        }
    }

    /**
     * Flags the connection attempt as cancelled.
     */
    public void cancelConnectionCreation()
    {
        cancelled = true;
    }

    /**
     * Decodes a string stored in encoded form.
     *
     * @param s
     *            the encoded string
     * @return the decoded string
     */
    private static String zkmToString(String s)
    {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 73;
                    break;
                case 1:
                    key = 27;
                    break;
                case 2:
                    key = 58;
                    break;
                case 3:
                    key = 41;
                    break;
                default:
                    key = 73;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
} // end of ThreadCreateConnection
