/*
 * Drives the authentication settings panel against the appliance table that DeviceTable holds. The
 * checks cover reordering methods with the up and down buttons, enabling and disabling them, and
 * Apply, looking both at what the panel shows and at the integers written to the table. Each test
 * first calls open, which connects anonymously, builds the controllers on the event dispatch
 * thread and reads the appliance. The @After method disposes the frame, ends the session and
 * reloads the table, so one test's writes never reach the next. Swing work runs through edt, and
 * device reads back what Apply wrote.
 */
package com.valtarex.avworks.nmm.common.authentication;

import static org.junit.Assert.*;

import com.valtarex.avworks.nmm.common.AmpController;
import com.valtarex.avworks.nmm.common.AsmpConnection;
import com.valtarex.avworks.services.ApplianceInfo;
import com.valtarex.protocols.asmp.DeviceTable;

import example.ExampleAppliance;

import java.net.InetAddress;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The authentication settings panel against the device stand-in: method order, enabling, Apply. */
public class AuthSettingsPanelControllerTest
{
  /**
   * Like Runnable but allowed to throw checked exceptions, so edt can hand them back to the test
   * thread.
   */
  interface Step { void run() throws Exception; }

  /**
   * JUnit makes a new instance for each test method, so each test gets its own connection.
   */
  AsmpConnection cn = new AsmpConnection();
  /**
   * Both are assigned inside edt by open; amp stays null until that step succeeds, which close
   * relies on.
   */
  AmpController amp;
  AuthSettingsPanelController panel;

  /** Opens the panel (full LDAP options, or the simple ones) and reads the appliance. */
  void open(final boolean simpleLdap) throws Exception
  {
    cn.openAnonymousConnection(InetAddress.getByName(DeviceTable.getDefault().getSetting(DeviceTable.ADDRESS)));
    // Swing components are built on the event dispatch thread; initialize then runs on the test
    // thread.
    edt(() -> {
      amp = new AmpController(new ApplianceInfo(), new ExampleAppliance(cn));
      panel = new AuthSettingsPanelController(amp, simpleLdap);
    });
    // initialize must report success, or the test fails here before any panel state is checked.
    assertTrue(panel.initialize());
  }

  @After
  public void close() throws Exception
  {
    // Skips the frame if open never got as far as building the controller.
    if (amp != null)
      edt(() -> amp.getMainFrame().dispose());
    cn.closeAsmpSession();
    // Restores the table's initial values after any writes made by the test.
    DeviceTable.reload();
  }

  /** Runs the step on the event dispatch thread. */
  static void edt(final Step step) throws Exception
  {
    // A one-element array serves as a holder because the lambda can only capture effectively final
    // locals. invokeAndWait blocks until the step has run, so failure[0] is read after it is set.
    // Errors such as failed assertions are not Exceptions; invokeAndWait wraps those in
    // InvocationTargetException, so they still fail the test.
    final Exception[] failure = new Exception[1];
    SwingUtilities.invokeAndWait(() -> {
      try { step.run(); } catch (Exception e) { failure[0] = e; }
    });
    if (failure[0] != null)
      throw failure[0];
  }

  /** Integer value of an authentication object of the appliance, e.g. "2.3" (RADIUS priority). */
  static int device(String n) throws Exception
  {
    // For example, "2.3" becomes the prefix plus "2.3.0", and its value is read as an int.
    return DeviceTable.getDefault().get("1.3.6.1.4.1.99998.1." + n + ".0").toInt();
  }

  MethodSelectionController methods()
  {
    return panel.getMethodSelectionController();
  }

  /** The short names of the methods shown, in the order shown. */
  String order()
  {
    // getMethods gives a raw Vector, so each element is cast to reach its short name key.
    Vector m = methods().getMethods();
    String s = "";
    for (int i = 0; i < m.size(); i++)
      s += (i == 0 ? "" : " ") + ((AuthMethodController) m.get(i)).getShortNameKey();
    return s;
  }

  /**
   * Selects the row first, because the up and down buttons act on the selected method.
   */
  void click(final int row, final boolean up) throws Exception
  {
    edt(() -> {
      methods().getMethodPanel().getTable().getSelectionModel().setSelectionInterval(row, row);
      (up ? methods().getMethodPanel().getUpButton() : methods().getMethodPanel().getDownButton()).doClick();
    });
  }

  /**
   * Starts as local, radius, ldap, with radius enabled and ldap not. Moving row 2 up gives local
   * ldap radius; moving row 0 down then gives ldap local radius. Apply writes each method's
   * position as its priority: 3.3 becomes 1, 1.3 becomes 2 and 2.3 becomes 3.
   */
  @Test
  public void upAndDownThenApplyWriteTheNewOrder() throws Exception
  {
    open(false);
    assertEquals("local radius ldap", order());
    assertEquals(Boolean.TRUE, methods().getValueAt(1, 1));
    assertEquals(Boolean.FALSE, methods().getValueAt(2, 1));
    click(0, true);                       // the first can not move up
    assertEquals("local radius ldap", order());
    // A move that leaves the order as it was does not count as a change.
    assertFalse(panel.isModified());
    click(2, true);
    click(0, false);
    assertEquals("ldap local radius", order());
    assertTrue(panel.isModified());
    edt(() -> assertTrue(panel.onApply()));
    assertEquals(1, device("3.3"));
    assertEquals(2, device("1.3"));
    assertEquals(3, device("2.3"));
    assertTrue(panel.initialize());       // read back: shown by the appliance's priorities
    assertEquals("ldap local radius", order());
  }

  /**
   * While only RADIUS has options to show, its panel sits directly in the container. Enabling LDAP
   * gives two tabs with LDAP selected. Disabling RADIUS drops back to no tabs, with LDAP's panel
   * alone. Apply then writes 1 for the enabled LDAP and 2 for the disabled RADIUS.
   */
  @Test
  public void enablingAndDisablingChangeTheOptionsShownAndApplyWritesThem() throws Exception
  {
    open(false);
    AuthMethodController radius = (AuthMethodController) methods().getMethods().get(1);
    AuthMethodController ldap = (AuthMethodController) methods().getMethods().get(2);
    // local (no options) and RADIUS enabled: the RADIUS options alone
    assertSame(radius.getOptionsPanel(), panel.getAuthSettingsPanel().getOptionsContainer().getComponent(0));
    edt(() -> methods().setValueAt(Boolean.TRUE, 2, 1));
    assertEquals(2, panel.getAuthSettingsPanel().getOptionsTabbedPane().getTabCount());
    assertSame(ldap.getOptionsPanel(), panel.getAuthSettingsPanel().getOptionsTabbedPane().getSelectedComponent());
    edt(() -> methods().setValueAt(Boolean.FALSE, 1, 1));
    assertEquals(0, panel.getAuthSettingsPanel().getOptionsTabbedPane().getTabCount());
    assertSame(ldap.getOptionsPanel(), panel.getAuthSettingsPanel().getOptionsContainer().getComponent(0));
    assertTrue(panel.isModified());
    edt(() -> assertTrue(panel.onApply()));
    assertEquals(1, device("3.2"));
    assertEquals(2, device("2.2"));
  }

  /**
   * With the session closed, onApply returns false. The panel still counts as modified, and the
   * table keeps 1 at 2.2.
   */
  @Test
  public void applyThatTheApplianceDoesNotTakeKeepsTheChangesPending() throws Exception
  {
    open(false);
    edt(() -> methods().setValueAt(Boolean.FALSE, 1, 1));
    cn.closeAsmpSession();
    edt(() -> assertFalse(panel.onApply()));
    assertTrue(panel.isModified());
    assertEquals(1, device("2.2"));
  }
}
