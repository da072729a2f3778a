/*
 * Exercises DefaultFeatureSupport, ApplianceRequest and BooleanToYesNo against an ExampleAppliance
 * on an anonymous connection. The connection is opened before each test, then closed, with the
 * table reloaded, after it. Values travel from the table through loadValues into the appliance's
 * named values, converted when a converter is given. applyValues puts changes into an
 * ApplianceRequest, and sendSetRequest writes them. read fetches an object straight from the
 * appliance to check what was sent.
 */
package com.valtarex.avworks.nmm.common.model;

import static org.junit.Assert.*;

import com.valtarex.avworks.nmm.common.AsmpConnection;
import com.valtarex.avworks.nmm.common.JPanelAmpPanel;
import com.valtarex.lib.gui.renderers.NameValue;
import com.valtarex.protocols.asmp.DeviceTable;

import example.ExampleAppliance;

import java.net.InetAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The model classes on the example appliance (device stand-in). */
public class ModelTest
{
  static final String YES_NO = "1.3.6.1.4.1.32473.1.3.0";  // 1 yes, 2 no
  static final String TEXT = "1.3.6.1.4.1.32473.1.4.0";

  AsmpConnection cn = new AsmpConnection();
  ExampleAppliance appliance;

  @Before
  public void open() throws Exception
  {
    cn.openAnonymousConnection(InetAddress.getByName(DeviceTable.getDefault().getSetting(DeviceTable.ADDRESS)));
    appliance = new ExampleAppliance(cn);
  }

  @After
  public void close() throws Exception
  {
    cn.closeAsmpSession();
    DeviceTable.reload();
  }

  Object read(String name) throws Exception
  {
    // Asks for the single name and takes the value of the first result.
    return appliance.getSnmpValues(new Object[] { name })[0].getValue();
  }

  /**
   * Loading gives TRUE and "front desk". Setting FALSE and " back office " and then applying sends
   * 2 and the trimmed "back office". After the send nothing counts as modified, and the cache
   * holds FALSE.
   */
  @Test
  public void featureSupportLoadsAppliesAndSends() throws Exception
  {
    DefaultFeatureSupport support = new DefaultFeatureSupport(appliance);
    support.add(YES_NO, "enabled", "enabledLabel", new BooleanToYesNo(1, 2));
    support.add(TEXT, "location", "locationLabel", null);
    support.loadValues();
    assertTrue(support.getIsInitialized());
    assertEquals(Boolean.TRUE, appliance.getValue("enabled"));
    assertEquals("front desk", appliance.getValue("location"));

    appliance.setAmpValue("enabled", Boolean.FALSE);
    appliance.setAmpValue("location", " back office ");
    ApplianceRequest request = new ApplianceRequest();
    support.applyValues(request);
    request.sendSetRequest(appliance);
    assertEquals(Integer.valueOf(2), read(YES_NO));
    assertEquals("back office", read(TEXT));
    assertFalse(appliance.areValuesModified());
    assertEquals(Boolean.FALSE, appliance.getCachedValue("enabled"));
  }

  /**
   * The second add replaces the first for the same name. remove by object name then drops it, so
   * only the yes/no value is sent and the text keeps its loaded value.
   */
  @Test
  public void requestEntriesAreFoundByName() throws Exception
  {
    ApplianceRequest request = new ApplianceRequest();
    request.add("location", TEXT, "first");
    request.add("location", TEXT, "second");  // replaces the pending value
    request.add("enabled", YES_NO, Integer.valueOf(2));
    request.remove(TEXT);
    request.sendSetRequest(appliance);
    assertEquals("front desk", read(TEXT));
    assertEquals(Integer.valueOf(2), read(YES_NO));
  }

  /** A load while the panels are suppressed changes neither field lookups nor pending requests. */
  @Test
  public void loadWhileSuppressedKeepsLookupsAndRequests() throws Exception
  {
    DefaultFeatureSupport support = new DefaultFeatureSupport(appliance);
    support.add(TEXT, "location", "locationLabel", null);
    // The flag is static and shared by every test; finally resets it even when an assertion fails.
    JPanelAmpPanel.suppressed = true;
    try
    {
      support.loadValues();
      assertEquals("front desk", support.loadValue("location"));
      assertTrue(JPanelAmpPanel.suppressed);
      ApplianceRequest request = new ApplianceRequest();
      request.add("location", TEXT, "first");
      request.add("location", TEXT, "second");
      request.add("enabled", YES_NO, Integer.valueOf(2));
      request.remove(TEXT);
      request.sendSetRequest(appliance);
      assertEquals("front desk", read(TEXT));
    }
    finally
    {
      JPanelAmpPanel.suppressed = false;
    }
  }

  /**
   * The two-argument form also accepts a NameValue wrapping the integer. It throws for 3 on
   * receive and for a non-Boolean on send. With a default, any unmatched value maps to it: 3 gives
   * TRUE, and 7 sends 1, the yes value.
   */
  @Test
  public void booleanToYesNo() throws Exception
  {
    BooleanToYesNo plain = new BooleanToYesNo(1, 2);
    assertEquals(Integer.valueOf(2), plain.convertForSend("f", Boolean.FALSE));
    assertEquals(Boolean.TRUE, plain.convertForReceive("f", new NameValue("", Integer.valueOf(1))));
    // The catch takes any Exception, yet fail throws AssertionError, an Error, so a missing
    // exception still fails the test.
    try
    {
      plain.convertForReceive("f", Integer.valueOf(3));
      fail();
    }
    catch (Exception expected)
    {
    }
    try
    {
      plain.convertForSend("f", Integer.valueOf(1));
      fail();
    }
    catch (Exception expected)
    {
    }
    // explicit mappings take the default for what matches no mapping
    BooleanToYesNo defaultTrue = new BooleanToYesNo(1, 2, true);
    assertEquals(Boolean.TRUE, defaultTrue.convertForReceive("f", Integer.valueOf(3)));
    assertEquals(Integer.valueOf(1), defaultTrue.convertForSend("f", Integer.valueOf(7)));
    assertEquals(Boolean.FALSE, new BooleanToYesNo(1, 2, false).convertForReceive("f", Integer.valueOf(3)));
  }
}
