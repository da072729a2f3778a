package com.valtarex.avworks.nmm.common;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.lib.gui.dialogs.JDialogElapsedTime;
import com.valtarex.lib.gui.dialogs.JDialogLogin;
import com.valtarex.lib.gui.dialogs.Message;
import com.valtarex.lib.util.CachedCredentials;
import com.valtarex.lib.util.ResourceManager;
import com.valtarex.lib.util.UsernamePassword;
import com.valtarex.protocols.asmp.AsmpErrorStatus;
import com.valtarex.protocols.asmp.ThreadAsmpSession;
import com.valtarex.protocols.snmp.SnmpRequest;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Observer;

import javax.swing.SwingUtilities;

/**
 * The class handles creating and tearing down connections through ASMP.
 */
public class AsmpConnection implements ActionListener
{
    /**
     * The managed <code>ResourceManager</code> associated with this class.
     */
    static ResourceManager resources = ResourceManager.getManager(
            zkmToString(""));

    /**
     * The IP address of the host accessed via ASMP.
     */
    protected InetAddress address;

    /**
     * The <code>ThreadAsmpSession</code> instance associated with this
     * object.
     */
    protected ThreadAsmpSession session;

    /**
     * The dialog prompting the user for the login credentials, i.e, username
     * and password.
     */
    protected JDialogLogin loginDialog;

    /**
     * The "waiting for" dialog displayed while connecting; may be
     * <b>null</b>.
     */
    protected JDialogElapsedTime elapsedDialog;

    /**
     * The thread which attempts to create the ASMP connection.
     */
    protected ThreadCreateConnection connectionThread;

    /**
     * Indicates if the user cancelled the connection or the login.
     */
    protected boolean cancelled;

    /**
     * Indicates if the connection thread established the session.
     */
    protected boolean connected = false;

    /**
     * Records the timeout value specified when creating this object. It is
     * passed to the session when the session is set up.
     */
    protected int timeoutSeconds = 30;

    /**
     * Default constructor.
     */
    public AsmpConnection()
    {
    }

    /**
     * Constructor.
     *
     * @param timeout
     *            the new timeout value to use
     */
    public AsmpConnection(int timeout)
    {
        timeoutSeconds = timeout;
    }

    /**
     * This method opens a connection with the host through ASMP. If
     * <code>caller</code> is not <b>null</b>, this dialog will be hidden
     * while the login prompt is shown. Following a successful login, this
     * dialog will be shown.
     *
     * @param host_ip_address
     *            the host's IP address
     * @param owner
     *            the object which will be the owner of any dialogs displayed
     * @param caller
     *            the elapsed time dialog whose cancel button is listened to,
     *            or <b>null</b>
     * @param prompt_for_password
     *            if <b>true</b>, the cached credentials are used and
     *            remembered after a successful login; if <b>false</b>, the
     *            user is prompted for the credentials
     * @return 1 if the login succeeded, 3 if the connection was cancelled or
     *         the login did not succeed
     * @throws ExceptionRequestFailed
     *             if the session could not be created
     * @throws IOException
     *             if interrupted while waiting for the session
     */
    public int openConnection(InetAddress host_ip_address, Component owner,
            JDialogElapsedTime caller, boolean prompt_for_password)
            throws ExceptionRequestFailed, IOException

    {
        // listen to cancel events
        if (caller != null)
        {
            elapsedDialog = caller;
            elapsedDialog.addListener(this);
            elapsedDialog.setEnableCancelButton(true);
        }

        int status = openAsmpSession(owner, host_ip_address);
        if (status == 3)
        {
            // remove listener
            if (caller != null)
            {
                caller.removeListener(this);
            }

            // stop the session thread
            if (session != null)
            {
                session.stopThread();
                session = null;
            }

            return 3;
        }
        else if (status == 2)
        {
            Trace.logError(zkmToString(""),
                    zkmToString(""));

            // remove listener
            if (caller != null)
            {
                caller.removeListener(this);
            }

            // stop the session thread
            if (session != null)
            {
                session.stopThread();
                session = null;
            }

            throw new ExceptionRequestFailed();
        }

        boolean success = asmpLogin(owner, prompt_for_password);
        if (success)
        {
            // remove listener
            if (caller != null)
            {
                caller.removeListener(this);
            }

            return 1;
        }

        if (cancelled)
        {
            Trace.logInfo(zkmToString(""),
                    zkmToString(""));
        }
        else
        {
            Trace.logError(zkmToString(""),
                    zkmToString(""));
        }

        // remove listener
        if (caller != null)
        {
            caller.removeListener(this);
        }
        session.stopThread();
        session = null;
        return 3;
    }

    /**
     * Creates the session with the host.
     *
     * @param owner
     *            the object which will be the owner of any dialogs displayed
     * @param host_ip_address
     *            the IP address of the host
     * @return 1 if the session was created, 2 if it could not be created,
     *         3 if the user cancelled
     * @throws ExceptionRequestFailed
     *             if no address is given
     * @throws IOException
     *             if interrupted while waiting for the session
     */
    public int openAsmpSession(Component owner, InetAddress host_ip_address)
            throws ExceptionRequestFailed, IOException
    {
        assert (!SwingUtilities.isEventDispatchThread());

        if (host_ip_address == null)
        {
            throw new ExceptionRequestFailed();
        }

        this.address = host_ip_address;

        // Set up session
        cancelled = false;
        connectionThread = new ThreadCreateConnection(this);
        try
        {
            synchronized (this)
            {
                // started while holding the lock so its notification
                // cannot come before the wait
                connectionThread.start();
                wait();
            }
        }
        catch (InterruptedException ex)
        {
            Trace.logError(zkmToString(""), zkmToString("")
                    + ex.getMessage(), ex);
            throw new IOException();
        }

        if (cancelled)
        {
            return 3;
        }

        return connected
                ? 1
                : 2;
    }

    /**
     * Creates the session with the host without any user specified
     * credentials.
     *
     * @param hostIpAddress
     *            the IP address of the host
     * @throws ExceptionRequestFailed
     * @throws IOException
     */
    public void openAnonymousConnection(InetAddress hostIpAddress)
            throws ExceptionRequestFailed, IOException
    {
        this.address = hostIpAddress;

        // create the session
        session = new ThreadAsmpSession(address, false, 30000);

        session.setProperty(
                zkmToString(""),
                Integer.toString(timeoutSeconds));

        // start the session
        session.startSession();
    }

    /**
     * Creates the session with the host without any user specified
     * credentials.
     *
     * @param hostIpAddress
     *            the IP address of the host
     * @param udpPort
     *            passed on to the <code>ThreadAsmpSession</code>
     * @param maxRetry
     *            passed on to the <code>ThreadAsmpSession</code>
     * @throws ExceptionRequestFailed
     * @throws IOException
     */
    public void openAnonymousConnection(InetAddress hostIpAddress,
            int udpPort, int maxRetry)
            throws ExceptionRequestFailed, IOException
    {
        this.address = hostIpAddress;

        // create the session
        session = new ThreadAsmpSession(address, false, 30000, udpPort,
                maxRetry);

        session.setProperty(
                zkmToString(""),
                Integer.toString(timeoutSeconds));

        // start the session
        session.startSession();
    }

    /**
     * This method returns if this object is connected to a device.
     *
     * @return a boolean indicating if a connection exists
     */
    public boolean isConnected()
    {
        return (session != null);
    }

    /**
     * This method logs in to the host. If the login is refused, the user is
     * prompted for the username and password again.
     *
     * @param owner
     *            the object which will be the owner of the dialog if one is
     *            displayed
     * @param remember_credentials
     *            if <b>false</b> a dialog prompting for the login information
     *            is displayed. If it is <b>true</b>, the information from the
     *            <code>CachedCredentials</code> instance will be used and the
     *            credentials are cached after a successful login.
     * @return <b>true</b> if the login succeeded
     */
    public boolean asmpLogin(Component owner, boolean remember_credentials)
    {
        UsernamePassword credentials = CachedCredentials.getCredentials();

        UsernamePassword user_credentials = new UsernamePassword(credentials);

        // Get login and password info first.
        if (!remember_credentials)
        {
            credentials = new UsernamePassword();
            user_credentials = new UsernamePassword(credentials);
        }

        // Prompt for the credentials if no username is known.
        if (credentials.getUsername().trim().length() == 0)
        {
            if (!showLoginPrompt(owner, user_credentials))
            {
                return false;
            }
        }

        boolean show_login = false;
        boolean failure = false;
        try
        {
            // Loop until successful, failed or cancelled by the user.
            for (;;)
            {
                if (show_login)
                {
                    if (!showLoginPrompt(owner, user_credentials))
                    {
                        return false;
                    }
                }

                Trace.logInfo(zkmToString(""), zkmToString("")
                        + user_credentials.getUsername() + zkmToString("")
                        + "****" + zkmToString(""));

                int login_status = session.login(user_credentials.getUsername(),
                        user_credentials.getPassword());

                session.setProperty(
                        zkmToString(""),
                        Integer.toString(30000));

                if (cancelled)
                {
                    return false;
                }

                Trace.logInfo(zkmToString(""), zkmToString("") + login_status);

                switch (login_status)
                {
                    case 0:
                    {
                        // login accepted
                        if (elapsedDialog != null)
                        {
                            if (cancelled)
                            {
                                elapsedDialog.setVisible(false);
                                elapsedDialog.removeNotify();
                            }
                            else
                            {
                                elapsedDialog
                                        .showMessageForKey(zkmToString(""));
                            }
                        }

                        Trace.logInfo(zkmToString(""),
                                zkmToString(""));

                        if (remember_credentials)
                        {
                            CachedCredentials.setCredentials(user_credentials);
                        }

                        show_login = false;
                        break;
                    }

                    case AsmpErrorStatus.LOGIN_REFUSED:
                    {
                        if (elapsedDialog != null)
                        {
                            elapsedDialog.setVisible(false);
                            elapsedDialog.removeNotify();
                        }

                        Trace.logError(zkmToString(""),
                                zkmToString(""));
                        Message.show(owner,
                                AmpController.resourceManager
                                .getString(zkmToString("")));

                        // prompt for the credentials again
                        show_login = true;
                        loginDialog = null;
                        break;
                    }

                    case 260:
                    {
                        if (elapsedDialog != null)
                        {
                            elapsedDialog.setVisible(false);
                            elapsedDialog.removeNotify();
                        }

                        Trace.logError(zkmToString(""),
                                zkmToString(""));
                        Message.show(owner,
                                AmpController.resourceManager
                                .getString(zkmToString("")));

                        failure = true;
                        break;
                    }

                    case 268:
                    {
                        if (elapsedDialog != null)
                        {
                            elapsedDialog.setVisible(false);
                            elapsedDialog.removeNotify();
                        }

                        Trace.logError(zkmToString(""),
                                zkmToString(""));
                        Message.show(owner,
                                AmpController.resourceManager
                                .getString(zkmToString("")));

                        // prompt for the credentials again
                        show_login = true;
                        loginDialog = null;
                        break;
                    }

                    case AsmpErrorStatus.NO_RESPONSE:
                    {
                        if (elapsedDialog != null)
                        {
                            elapsedDialog.setVisible(false);
                            elapsedDialog.removeNotify();
                        }

                        String message
                                = SnmpHelper.getErrorStatusMessage(login_status);

                        Trace.logError(zkmToString(""), zkmToString("")
                                + message);

                        Message.show(owner, message);

                        failure = true;
                        break;
                    }

                    case 269:
                    {
                        if (elapsedDialog != null)
                        {
                            elapsedDialog.setVisible(false);
                            elapsedDialog.removeNotify();
                        }

                        Trace.logError(zkmToString(""),
                                zkmToString(""));
                        Message.show(owner,
                                AmpController.resourceManager
                                .getString(zkmToString("")));

                        // prompt for the credentials again
                        show_login = true;
                        loginDialog = null;
                        break;
                    }

                    case 270:
                    {
                        if (elapsedDialog != null)
                        {
                            elapsedDialog.setVisible(false);
                            elapsedDialog.removeNotify();
                        }

                        Trace.logError(zkmToString(""),
                                zkmToString(""));
                        Message.show(owner,
                                AmpController.resourceManager
                                .getString(zkmToString("")));

                        // prompt for the credentials again
                        show_login = true;
                        loginDialog = null;
                        break;
                    }

                    case 271:
                    {
                        if (elapsedDialog != null)
                        {
                            elapsedDialog.setVisible(false);
                            elapsedDialog.removeNotify();
                        }

                        Trace.logError(zkmToString(""),
                                zkmToString(""));
                        Message.show(owner,
                                AmpController.resourceManager
                                .getString(zkmToString("")));

                        // prompt for the credentials again
                        show_login = true;
                        loginDialog = null;
                        break;
                    }

                    default:
                    {
                        if (elapsedDialog != null)
                        {
                            elapsedDialog.setVisible(false);
                            elapsedDialog.removeNotify();
                        }

                        Trace.logError(zkmToString(""),
                                zkmToString(""));
                        Message.show(owner,
                                AmpController.resourceManager
                                .getString(zkmToString("")));

                        failure = true;
                        break;
                    }
                } // end of switch()

                // try again only if the credentials are to be re-entered
                if (!show_login || failure)
                    break;
            }
        }
        catch (Exception e)
        {
            Message.show(owner,
                    AmpController.resourceManager
                    .getString(zkmToString("")));
            failure = true;
        }

        return !failure;
    }

    /**
     * Adds an observer to the <code>ThreadAsmpSession</code>.
     *
     * @param observer
     *            the <code>Observer</code> instance to add
     */
    public void addSessionObserver(Observer observer)
    {
        session.addObserver(observer);
    }

    /**
     * Removes the supplied observer from the <code>ThreadAsmpSession</code>.
     *
     * @param observer
     *            the <code>Observer</code> instance to remove
     */
    public void removeSessionObserver(Observer observer)
    {
        session.removeObserver(observer);
    }

    /**
     * This method closes this object's ASMP session.
     *
     * @throws ExceptionRequestFailed
     */
    public void closeAsmpSession() throws ExceptionRequestFailed
    {
        if (session != null)
        {
            try
            {
                session.logout();
            }
            finally
            {
                session.stopThread();
                session = null;
            }
        }
    }

    /**
     * This methods passes the specified <code>SnmpRequest</code> instance
     * to the ASMP session and returns the value returned by this session.
     *
     * @param request
     *            the <code>SnmpRequest</code> instance to process
     * @return the value returned by the ASMP session object
     * @throws ExceptionRequestFailed
     *             if there is no session
     */
    public int asmpRequest(SnmpRequest request) throws ExceptionRequestFailed
    {
        if (session == null)
        {
            throw new ExceptionRequestFailed(AmpController.resourceManager
                    .getString(zkmToString("")));
        }

        return session.snmpRequest(request);
    }

    /**
     * This method returns the <code>InetAddress</code> of the device with
     * which this object is associated.
     *
     * @return the <code>InetAddress</code> of the device
     */
    public InetAddress getIpAddress()
    {
        return address;
    }

    /**
     * This method returns the <code>ThreadAsmpSession</code> associated with
     * this object.
     *
     * @return the ASMP session object
     */
    public ThreadAsmpSession getAsmpSession()
    {
        return session;
    }

    /**
     * This method displays the login prompt.
     *
     * @param owner
     *            the object which will be the owner of the dialog if one is
     *            displayed
     * @param user_credentials
     *            the <code>UsernamePassword</code> where the user enters the
     *            credentials
     * @return <b>true </b> if the user confirmed the dialog with OK,
     *         <b>false </b> if the user cancelled the login or the dialog
     *         could not be created
     */
    boolean showLoginPrompt(Component owner,
            UsernamePassword user_credentials)
    {
        boolean returnValue = false;

        try
        {
            if (elapsedDialog != null)
            {
                elapsedDialog.setVisible(false);
            }

            if (owner instanceof Frame)
            {
                loginDialog = new JDialogLogin((Frame) owner,
                        AmpController.resourceManager
                        .getString(zkmToString("")),
                        user_credentials);
                loginDialog.setLocationRelativeTo(owner);
            }
            else if (owner instanceof Dialog)
            {
                loginDialog = new JDialogLogin((Dialog) owner,
                        AmpController.resourceManager
                        .getString(zkmToString("")),
                        user_credentials);
                loginDialog.setLocationRelativeTo(owner);
            }
            else
            {
                loginDialog = new JDialogLogin((Frame) null,
                        AmpController.resourceManager
                        .getString(zkmToString("")),
                        user_credentials);
            }

            loginDialog.setVisible(true);
            if (loginDialog.wasOkPressed() == false)
            {
                cancelled = true;
                return false;
            }

            if (elapsedDialog != null)
            {
                elapsedDialog.setVisible(true);
            }
            returnValue = true;
        }
        catch (ExceptionConstructorFailed ex)
        {
            Trace.logError(zkmToString(""), zkmToString(""), ex);

            returnValue = false;
        }

        return returnValue;
    }

    /**
     * Gets called when the cancel button is pressed.
     *
     * @param e
     *            the event which triggered this callback
     */
    public void actionPerformed(ActionEvent e)
    {
        cancelled = elapsedDialog.checkCancelButton();

        if (cancelled)
        {
            Trace.logInfo(zkmToString(""), zkmToString(""));

            elapsedDialog.setVisible(false);

            if (connectionThread == null)
                return;

            connectionThread.cancelConnectionCreation();
            synchronized (this)
            {
                notifyAll();
            }
        }
    }

    /**
     * This class is instantiated in order to attempt to establish the
     * ASMP connection of an <code>AsmpConnection</code>.
     */
    static class ThreadCreateConnection extends Thread
    {
        /**
         * Indicates if the connection attempt was cancelled. It is to be set
         * by the main thread.
         */
        protected volatile boolean cancelled = false;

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
                else
                {
                    // start the session
                    connection.session.startSession();

                    // set the connection flag to indicate a connection was
                    // established
                    connection.connected = true;
                }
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
                    key = 23;
                    break;
                case 1:
                    key = 18;
                    break;
                case 2:
                    key = 120;
                    break;
                case 3:
                    key = 39;
                    break;
                default:
                    key = 46;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
