package com.valtarex.avworks.nmm.common;

import static org.junit.Assert.*;

import com.valtarex.protocols.asmp.DeviceTable;

import org.junit.Test;

/** AidpHelper against the device stand-in. */
public class AidpHelperTest
{
  @Test
  public void readsAnAttributeOrGivesTheDefault() throws Exception
  {
    String address = DeviceTable.getDefault().getSetting(DeviceTable.ADDRESS);
    assertEquals("example-appliance", AidpHelper.getStringSnmpAttribute(address, "1.3.6.1.2.1.1.5.0", "none"));
    // not on the appliance (noSuchName), a hidden (empty) MIB name
    assertEquals("none", AidpHelper.getStringSnmpAttribute(address, "1.3.6.1.4.1.32473.1.9.0", "none"));
    assertEquals("none", AidpHelper.getStringSnmpAttribute(address, "", "none"));
  }
}
