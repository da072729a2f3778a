// Stand-in for the appliance's SNMP agent (no library class): an snmp4j command responder serving the DeviceTable.
package com.valtarex.protocols.snmp;

import com.valtarex.protocols.asmp.DeviceTable;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * SNMPv1 agent of the device stand-in: listens on UDP
 * &lt;device.address&gt;:&lt;device.snmpPort&gt; (settings of DeviceTable),
 * answers GET, GETNEXT and SET with community "public" from
 * DeviceTable.getDefault() (the table the ASMP/AIDP stand-ins use).
 * Requests with another community get no answer.
 * <pre>
 *   SnmpResponderStandIn.start();   // idempotent, returns the running responder
 *   ...
 *   SnmpResponderStandIn.stop();
 * </pre>
 */
public class SnmpResponderStandIn implements CommandResponder
{
  public static final String COMMUNITY = "public";

  private static SnmpResponderStandIn running;

  protected DeviceTable device;
  protected Snmp snmp;

  protected SnmpResponderStandIn(DeviceTable device)
  {
    this.device = device;
  }

  /** Starts the responder unless it runs already; returns the running one. */
  public static synchronized SnmpResponderStandIn start() throws IOException
  {
    if (running == null)
    {
      DeviceTable device = DeviceTable.getDefault();
      SnmpResponderStandIn responder = new SnmpResponderStandIn(device);
      UdpAddress address = new UdpAddress(
          InetAddress.getByName(device.getSetting(DeviceTable.ADDRESS)), device.getSnmpPort());
      responder.snmp = new Snmp(new DefaultUdpTransportMapping(address));
      responder.snmp.addCommandResponder(responder);
      responder.snmp.listen();
      running = responder;
    }
    return running;
  }

  /** Stops the running responder, if any. */
  public static synchronized void stop() throws IOException
  {
    if (running != null)
    {
      running.snmp.close();
      running = null;
    }
  }

  public <A extends Address> void processPdu(CommandResponderEvent<A> event)
  {
    PDU pdu = event.getPDU();
    if ((pdu == null) || !COMMUNITY.equals(new String(event.getSecurityName())))
      return;

    List<VariableBinding> vbs = new ArrayList<VariableBinding>(pdu.getVariableBindings());
    int[] result = device.answer(pdu.getType(), vbs);

    PDU response = (PDU)pdu.clone();
    response.setType(PDU.RESPONSE);
    response.setVariableBindings(vbs);
    response.setErrorStatus(result[0]);
    response.setErrorIndex(result[1] + 1);
    try
    {
      event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(),
          event.getSecurityModel(), event.getSecurityName(), event.getSecurityLevel(),
          response, event.getMaxSizeResponsePDU(), event.getStateReference(),
          new StatusInformation());
      event.setProcessed(true);
    }
    catch (MessageException e)
    {
      System.err.println("SnmpResponderStandIn: response not sent: " + e.getMessage());
    }
  }
}
