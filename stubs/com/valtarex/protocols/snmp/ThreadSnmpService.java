// Stand-in for the outside library class com.valtarex.protocols.snmp.ThreadSnmpService: sends direct SNMPv1 requests with snmp4j.
package com.valtarex.protocols.snmp;

import com.valtarex.protocols.asmp.DeviceTable;

import java.io.IOException;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * Sends SNMPv1 requests over UDP with snmp4j, synchronously on the calling
 * thread, to the request's address at the UDP port of the device stand-in
 * setting <code>device.snmpPort</code> (see DeviceTable).
 */
public class ThreadSnmpService
{
  /**
   * Sends the request and stores the response in it.
   *
   * @return true if a response without error came back; false on an error
   *         status or a timeout (status SnmpConstants.SNMP_ERROR_TIMEOUT)
   */
  public boolean request(SnmpRequest req) throws IOException
  {
    int port = DeviceTable.getDefault().getSnmpPort();
    CommunityTarget<UdpAddress> target = new CommunityTarget<UdpAddress>(
        new UdpAddress(req.getAddress(), port), new OctetString(req.getCommunity()));
    target.setVersion(SnmpConstants.version1);
    if (req.getTimeout() > 0)
      target.setTimeout(req.getTimeout());
    target.setRetries(req.getRetries());

    PDU pdu = new PDUv1();
    pdu.setType((byte)req.getType());  // snmp4j: PDU.GET == (byte)160
    pdu.addAll(req.getVarBindList().toVariableBindings());

    Snmp snmp = new Snmp(new DefaultUdpTransportMapping());
    try
    {
      snmp.listen();
      ResponseEvent<UdpAddress> event = snmp.send(pdu, target);
      PDU resp = event.getResponse();
      if (resp == null)
      {
        req.setResponse(SnmpConstants.SNMP_ERROR_TIMEOUT, -1, req.getVarBindList());
        return false;
      }
      req.setResponse(resp.getErrorStatus(), resp.getErrorIndex() - 1,
                      new VarBindList(resp.getVariableBindings()));
      return resp.getErrorStatus() == PDU.noError;
    }
    finally
    {
      snmp.close();
    }
  }
}
