// Stand-in for the outside library class com.valtarex.protocols.aidp.AidpSession: an AIDP session reading from the appliance (DeviceTable).
package com.valtarex.protocols.aidp;

import com.valtarex.protocols.asmp.AsmpErrorStatus;
import com.valtarex.protocols.asmp.DeviceTable;
import com.valtarex.protocols.snmp.SnmpRequest;

import java.io.IOException;
import java.net.InetAddress;

/**
 * SNMP requests through AIDP to the appliance at the given address, answered
 * by the device stand-in (DeviceTable.getDefault()).
 */
public class AidpSession
{
  protected InetAddress address;

  public AidpSession(InetAddress address)
  {
    this.address = address;
  }

  /**
   * Has the appliance answer the request; the response is stored in it.
   *
   * @return 0, the SNMP error status, or AsmpErrorStatus.NO_RESPONSE if no
   *         appliance is at the address
   */
  public int snmpRequest(SnmpRequest request)
  {
    try
    {
      DeviceTable device = DeviceTable.getDefault();
      if (!device.isDevice(address))
        return AsmpErrorStatus.NO_RESPONSE;
      return device.answer(request);
    }
    catch (IOException e)
    {
      return AsmpErrorStatus.NO_RESPONSE;
    }
  }
}
