/*
 * Opens AsmpConnection to the DeviceTable's address, either with a login cached in the static
 * CachedCredentials or anonymously, sends a sysName GET through it, and checks closing, a
 * cancelled creation and a refused password. tearDown closes the session and resets
 * CachedCredentials to an empty UsernamePassword, so a login cached by one test is not left for
 * the next.
 */
package com.valtarex.avworks.nmm.common;

import static org.junit.Assert.*;

import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.lib.util.CachedCredentials;
import com.valtarex.lib.util.UsernamePassword;
import com.valtarex.protocols.asmp.DeviceTable;
import com.valtarex.protocols.snmp.SnmpRequest;
import com.valtarex.protocols.snmp.VarBind;
import com.valtarex.protocols.snmp.VarBindList;

import java.awt.Dialog;
import java.awt.Window;
import java.net.InetAddress;

import javax.swing.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** AsmpConnection against the device stand-in. */
public class AsmpConnectionTest
{
  DeviceTable device;
  InetAddress address;
  AsmpConnection cn = new AsmpConnection();

  @Before
  public void setUp() throws Exception
  {
    device = DeviceTable.getDefault();
    address = InetAddress.getByName(device.getSetting(DeviceTable.ADDRESS));
  }

  @After
  public void tearDown() throws Exception
  {
    cn.closeAsmpSession();
    CachedCredentials.setCredentials(new UsernamePassword());
  }

  /**
   * Puts the pair into the static CachedCredentials before openConnection is called with null
   * credentials.
   */
  static void cacheLogin(String user, String password)
  {
    UsernamePassword login = new UsernamePassword();
    login.setUsername(user);
    login.setPassword(password);
    CachedCredentials.setCredentials(login);
  }

  /** GETs sysName.0 through the connection. */
  static String sysName(AsmpConnection cn) throws Exception
  {
    VarBindList list = new VarBindList();
    list.addVarBind(new VarBind("1.3.6.1.2.1.1.5.0"));
    SnmpRequest req = new SnmpRequest(list, null, "", 160, 0, 0);
    // asmpRequest must return 0, and the answer is then read from the request's own var bind list,
    // which the call fills.
    assertEquals(0, cn.asmpRequest(req));
    return req.getVarBindList().varbindAt(0).getStringValue();
  }

  @Test
  public void openWithLoginRequestAndClose() throws Exception
  {
    cacheLogin(device.getSetting(DeviceTable.USER), device.getSetting(DeviceTable.PASSWORD));
    // A login with the device's user and password is expected to give 1; a refused one that the
    // user cancels gives 3, as in wrongPasswordIsRefused.
    assertEquals(1, cn.openConnection(address, null, null, true));
    assertEquals("example-appliance", sysName(cn));
    cn.closeAsmpSession();
    assertFalse(cn.isConnected());
    try
    {
      // After closeAsmpSession, a request must fail with ExceptionRequestFailed rather than reach
      // the device.
      sysName(cn);
      fail();
    }
    catch (ExceptionRequestFailed expected)
    {
    }
  }

  @Test
  public void openAnonymously() throws Exception
  {
    cn.openAnonymousConnection(address);
    assertEquals("example-appliance", sysName(cn));
  }

  @Test
  public void creationCancelledBeforeItStartsConnectsNothing() throws Exception
  {
    // The address is set on the field directly because no open call runs; a creation cancelled
    // before run must leave connected false.
    cn.address = address;
    AsmpConnection.ThreadCreateConnection creation = new AsmpConnection.ThreadCreateConnection(cn);
    creation.cancelConnectionCreation();
    creation.run();
    assertFalse(cn.connected);
  }

  @Test
  public void wrongPasswordIsRefused() throws Exception
  {
    cacheLogin(device.getSetting(DeviceTable.USER), "wrong-" + device.getSetting(DeviceTable.PASSWORD));
    // the refusal is shown in a message and the login prompt comes again: close both (= the user cancels)
    final int[] closed = { 0 };
    // Every 100 ms on the EDT, the timer disposes any showing Dialog and counts it, answering the
    // dialogs for the user while openConnection runs.
    Timer closer = new Timer(100, e -> {
      for (Window w : Window.getWindows())
        if ((w instanceof Dialog) && w.isShowing())
        {
          closed[0]++;
          w.dispose();
        }
    });
    closer.start();
    try
    {
      assertEquals(3, cn.openConnection(address, null, null, true));
    }
    finally
    {
      // Stopped in finally so a failed assert does not leave the timer closing dialogs in later
      // tests.
      closer.stop();
    }
    assertFalse(cn.isConnected());
    // A headless environment shows no dialogs, so the count is only checked when a display exists.
    assertTrue(java.awt.GraphicsEnvironment.isHeadless() || closed[0] >= 2);
  }
}
