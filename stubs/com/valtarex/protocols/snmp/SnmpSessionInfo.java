// Stand-in for the outside library class com.valtarex.protocols.snmp.SnmpSessionInfo: where and how to send direct SNMP requests.
package com.valtarex.protocols.snmp;

import java.net.InetAddress;

/**
 * The settings of a direct SNMP session: address, community, timeout in
 * milliseconds (0 = snmp4j's default) and retries.
 */
public class SnmpSessionInfo
{
  protected InetAddress address;
  protected String communityPassword;
  protected int timeout;
  protected int retries;

  public SnmpSessionInfo(InetAddress address, String communityPassword, int timeout, int retries)
  {
    this.address = address;
    this.communityPassword = communityPassword;
    this.timeout = timeout;
    this.retries = retries;
  }

  public InetAddress getAddress()
  {
    return address;
  }

  public String getCommunityPassword()
  {
    return communityPassword;
  }

  public int getTimeout()
  {
    return timeout;
  }

  public int getRetries()
  {
    return retries;
  }
}
