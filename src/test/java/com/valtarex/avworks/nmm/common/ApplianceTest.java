/*
 * Runs ExampleAppliance over an anonymously opened AsmpConnection to the address in the default
 * DeviceTable and checks its value cache, its MIB version checks, its refusal of short SNMP
 * answers and discover. Each test gets a fresh connection and appliance from open, and close ends
 * the ASMP session and calls DeviceTable.reload before the next test.
 */
package com.valtarex.avworks.nmm.common;

import static org.junit.Assert.*;

import com.valtarex.lib.exceptions.ExceptionRequestFailed;
import com.valtarex.protocols.asmp.DeviceTable;
import com.valtarex.protocols.snmp.ExceptionUnknownMibName;

import example.ExampleAppliance;

import java.beans.PropertyChangeEvent;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Appliance (as the example's ExampleAppliance) against the device stand-in. */
public class ApplianceTest
{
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

  @Test
  public void cacheKeepsReadAndPendingValues()
  {
    // Collects every property change fired during the test; the final size check expects exactly
    // two events from the whole run of sets and the update.
    final List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();
    appliance.addPropertyChangeListener(e -> events.add(e));
    appliance.setValue("name", "a");
    // setAmpValue returns false when the new value equals the value read, and true when it leaves
    // a pending change.
    assertFalse(appliance.setAmpValue("name", "a"));  // as read: nothing pending
    assertTrue(appliance.setAmpValue("name", "b"));
    // getValue gives the pending value, while getCachedValue still gives the value as read.
    assertEquals("b", appliance.getValue("name"));
    assertEquals("a", appliance.getCachedValue("name"));
    assertTrue(appliance.areValuesModified());
    // updateValue moves the pending "b" into the cache, so nothing is modified afterwards.
    appliance.updateValue("name");
    assertEquals("b", appliance.getCachedValue("name"));
    assertFalse(appliance.areValuesModified());
    assertEquals(2, events.size());
    appliance.setValue("count", Integer.valueOf(5));
    // The cached value is the Integer 5, so a false result shows the comparison is not plain
    // String equality.
    assertFalse(appliance.setAmpValue("count", " 5 "));  // same number as text
    assertEquals(Integer.valueOf(5), appliance.getIntValue("count"));
  }

  @Test
  public void mibVersionDecidesFeatures()
  {
    // the appliance reports MIB version 4.2
    assertTrue(appliance.hasMinMibVersion(4, 2));
    // With version 4.2, the major 4 is above 3, so the minor 9 does not matter; (4, 3) fails on
    // the minor and (5, 0) on the major.
    assertTrue(appliance.hasMinMibVersion(3, 9));
    assertFalse(appliance.hasMinMibVersion(4, 3));
    assertFalse(appliance.hasMinMibVersion(5, 0));
    // Only the major number is compared here.
    assertTrue(appliance.hasEqualMibVersion(4));
    // no branding value: not supported; a value other than the hidden (empty) "all" word needs the
    // hidden version separator, so it is not read as a version either
    assertFalse(appliance.isFeatureSupported("no.such.feature"));
    assertFalse(appliance.isFeatureSupported("cacheCredSupported"));
  }

  /** A helper that answers fewer values or columns than names asked for is refused. */
  @Test
  public void shortAnswersAreRefused() throws Exception
  {
    // Overrides getSnmpHelper so every answer is one short: for the two names below, getMibValues
    // returns one value and the table read one row of one column.
    ExampleAppliance shortAnswers = new ExampleAppliance(cn)
    {
      public SnmpHelper getSnmpHelper()
      {
        return new SnmpHelper()
        {
          public InterfaceValueObject[] getMibValues(AsmpConnection c, Object[] oids)
          {
            return new InterfaceValueObject[oids.length - 1];
          }

          public InterfaceValueObject[][] getMibTableValues(AsmpConnection c, Object[] oids)
          {
            return new InterfaceValueObject[][] { new InterfaceValueObject[oids.length - 1] };
          }
        };
      }
    };
    Object[] names = { "1.3.6.1.2.1.1.5.0", "1.3.6.1.2.1.1.6.0" };
    try
    {
      shortAnswers.getSnmpValues(names);
      fail();
    }
    catch (ExceptionRequestFailed expected)
    {
    }
    try
    {
      shortAnswers.getSnmpTableValues(names);
      fail();
    }
    catch (ExceptionRequestFailed expected)
    {
    }
  }

  @Test
  public void discoverLooksTheInterfaceUpUnderAHiddenName() throws Exception
  {
    try
    {
      appliance.discover();
      fail();
    }
    catch (ExceptionUnknownMibName expected)
    {
    }
  }
}
