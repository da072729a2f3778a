package com.valtarex.avworks.nmm.common;

import com.valtarex.lib.net.MacAddress;

/**
 * What discovery read from an appliance: two values of the appliance and
 * the MAC address of its ethernet interface.
 */
public class DiscoverInfo
{
  protected String name;
  protected String description;
  protected MacAddress macAddress;

  public DiscoverInfo(String name, String description, MacAddress macAddress)
  {
    this.name = name;
    this.description = description;
    this.macAddress = macAddress;
  }
}
