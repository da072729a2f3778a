/*
 * Checks the RADIUS and LDAP option panels and the simple LDAP controller, reusing an
 * AuthSettingsPanelControllerTest as the fixture. Each test calls fx.open, and close delegates to
 * fx.close, so the same connection, panel setup and table reload apply. The panels first show the
 * table's initial values. Edits made on the event dispatch thread are written by onApply and read
 * back with text for strings and device for integers. set changes the table directly, so a test
 * can alter what the appliance reports before the panel reads it again.
 */
package com.valtarex.avworks.nmm.common.authentication;

import static com.valtarex.avworks.nmm.common.authentication.AuthSettingsPanelControllerTest.device;
import static com.valtarex.avworks.nmm.common.authentication.AuthSettingsPanelControllerTest.edt;
import static org.junit.Assert.*;

import com.valtarex.avworks.nmm.common.authentication.components.LdapOptionsPanel;
import com.valtarex.avworks.nmm.common.authentication.components.RadiusOptionsPanel;
import com.valtarex.protocols.asmp.DeviceTable;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.snmp4j.PDU;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

/** RADIUS, LDAP and simple LDAP options against the device stand-in. */
public class RadiusLdapControllerTest
{
  /** the panel, opened by each test */
  AuthSettingsPanelControllerTest fx = new AuthSettingsPanelControllerTest();

  @After
  public void close() throws Exception
  {
    fx.close();
  }

  static String text(String n) throws Exception
  {
    // Same object name as device builds, but the value is read as a string.
    return DeviceTable.getDefault().get("1.3.6.1.4.1.99998.1." + n + ".0").toString();
  }

  /** Stores an integer in the appliance's table, as the appliance itself would. */
  static void set(String n, int value) throws Exception
  {
    List<VariableBinding> vbs = new ArrayList<VariableBinding>();
    vbs.add(new VariableBinding(new OID("1.3.6.1.4.1.99998.1." + n + ".0"), new Integer32(value)));
    // The table handles this like an incoming SET request.
    DeviceTable.getDefault().answer(PDU.SET, vbs);
  }

  /**
   * i indexes the methods in the order shown; right after open that is local 0, radius 1 and ldap
   * 2.
   */
  AuthMethodController method(int i)
  {
    return (AuthMethodController) fx.methods().getMethods().get(i);
  }

  /**
   * The fields first show the table's initial RADIUS values. After the edits, one onApply writes
   * the addresses and secret to 2.4, 2.5 and 2.6, and the port and timeout to 2.10 and 2.12.
   */
  @Test
  public void radiusOptionsAreShownAndSaved() throws Exception
  {
    fx.open(false);
    final RadiusOptionsPanel p = (RadiusOptionsPanel) method(1).getOptionsPanel();
    assertEquals("192.0.2.10", p.getPrimaryIPTextField().getText());
    assertEquals("radius-secret", p.getPrimarySharedSecretTextField().getText());
    assertEquals("1812", p.getPrimaryUDPPortTextField().getText());
    assertEquals("5", p.getPrimaryTimeoutTextField().getText());
    edt(() -> {
      p.getPrimaryIPTextField().setText("192.0.2.11");
      p.getSecondaryIPTextField().setText("192.0.2.12");
      p.getPrimarySharedSecretTextField().setText("other-secret");
      p.getPrimaryUDPPortTextField().setText("1645");
      p.getPrimaryTimeoutTextField().setText("9");
      assertTrue(fx.panel.onApply());
    });
    assertEquals("192.0.2.11", text("2.4"));
    assertEquals("192.0.2.12", text("2.5"));
    assertEquals("other-secret", text("2.6"));
    assertEquals(1645, device("2.10"));
    assertEquals(9, device("2.12"));
  }

  /**
   * The panel is added to the main frame so that the frame's Apply button tracks pending changes.
   * Typing the timeout back to its stored value must not clear the pending secret change: the
   * button stays enabled, and clicking it writes the secret.
   */
  @Test
  public void aFieldTypedBackToItsValueKeepsTheOtherChangesPending() throws Exception
  {
    fx.open(false);
    final RadiusOptionsPanel p = (RadiusOptionsPanel) method(1).getOptionsPanel();
    edt(() -> {
      fx.amp.addPanel("Security", fx.panel);
      p.getPrimarySharedSecretTextField().setText("other-secret");
      p.getPrimaryTimeoutTextField().setText("5");  // its value on the appliance
      assertTrue(fx.amp.getMainFrame().getApplyButton().isEnabled());
      fx.amp.getMainFrame().getApplyButton().doClick();
    });
    assertEquals("other-secret", text("2.6"));
  }

  /**
   * Each of the four onApply calls is refused before anything is written. The causes are port
   * 70000, an empty RADIUS server, the LDAP port "x" and an empty LDAP server. Afterwards the port
   * is still 1812, and 3.2 is still 2 although LDAP was enabled in the panel. The panel also stays
   * modified.
   */
  @Test
  public void badPortOrEmptyServerIsRefusedAndNothingWritten() throws Exception
  {
    fx.open(false);
    final RadiusOptionsPanel r = (RadiusOptionsPanel) method(1).getOptionsPanel();
    final LdapOptionsPanel l = (LdapOptionsPanel) method(2).getOptionsPanel();
    edt(() -> {
      r.getPrimaryUDPPortTextField().setText("70000");
      assertFalse(fx.panel.onApply());
      r.getPrimaryUDPPortTextField().setText("1645");
      r.getPrimaryIPTextField().setText("");
      assertFalse(fx.panel.onApply());
      r.getPrimaryIPTextField().setText("192.0.2.10");
      fx.methods().setValueAt(Boolean.TRUE, 2, 1);   // LDAP enabled: its ports are checked too
      l.getSecondaryIpTextField().setText("192.0.2.21");
      l.getSecondaryPortTextField().setText("x");
      assertFalse(fx.panel.onApply());
      l.getSecondaryPortTextField().setText("389");
      l.getPrimaryIpTextField().setText("");
      assertFalse(fx.panel.onApply());
    });
    assertEquals(1812, device("2.10"));
    assertEquals(2, device("3.2"));
    assertTrue(fx.panel.isModified());
  }

  /**
   * LDAP is enabled first, so its fields are enabled and show the table's LDAP values. After
   * choosing the secure option, group mode and the checkbox, Apply writes the search base and the
   * new port. It also writes 3.8, 3.15, 3.20 and 3.2 as asserted below.
   */
  @Test
  public void ldapOptionsAreShownAndSaved() throws Exception
  {
    fx.open(false);
    edt(() -> fx.methods().setValueAt(Boolean.TRUE, 2, 1));
    final LdapOptionsPanel p = (LdapOptionsPanel) method(2).getOptionsPanel();
    assertTrue(p.getPrimaryIpTextField().isEnabled());
    assertEquals("192.0.2.20", p.getPrimaryIpTextField().getText());
    assertEquals("389", p.getPrimaryPortTextField().getText());
    assertEquals("dc=example,dc=com", p.getSearchBaseTextField().getText());
    assertTrue(p.getPrimaryLdapRadioButton().isSelected());
    assertFalse(p.getLdapForAuthOnlyCheckbox().isSelected());
    edt(() -> {
      p.getSearchBaseTextField().setText("dc=example,dc=org");
      p.getPrimaryPortTextField().setText("636");
      p.getPrimaryLdapsRadioButton().doClick();
      p.getServerModeGroupRadioButton().doClick();
      p.getLdapForAuthOnlyCheckbox().doClick();
    });
    assertFalse(p.getPrimaryLdapRadioButton().isSelected());
    assertFalse(p.getServerModeBasicRadioButton().isSelected());
    edt(() -> assertTrue(fx.panel.onApply()));
    assertEquals("dc=example,dc=org", text("3.12"));
    assertEquals(636, device("3.6"));
    assertEquals(2, device("3.8"));
    assertEquals(3, device("3.15"));
    assertEquals(1, device("3.20"));
    assertEquals(1, device("3.2"));
  }

  /**
   * 3.2 is set before open so the panel reads LDAP as enabled. open(true) makes method 2 an
   * LdapSimpleController. While it is shown, its field check fails. Once 3.1 is 2 and the panel is
   * read again, it leaves the list and the panel tree, and its check passes.
   */
  @Test
  public void simpleLdapIsOfferedOnlyWhileTheApplianceReportsItLicensed() throws Exception
  {
    set("3.2", 1);                        // LDAP enabled
    fx.open(true);
    final LdapSimpleController simple = (LdapSimpleController) method(2);
    assertNotNull(simple.getOptionsPanel().getParent());  // shown
    edt(() -> assertFalse(simple.validateInputFields()));  // licensed: its fields are checked (group container empty)
    set("3.1", 2);                        // the appliance withdraws the licence
    assertTrue(fx.panel.initialize());
    assertEquals("local radius", fx.order());
    assertNull(simple.getOptionsPanel().getParent());
    edt(() -> assertTrue(simple.validateInputFields()));
  }
}
