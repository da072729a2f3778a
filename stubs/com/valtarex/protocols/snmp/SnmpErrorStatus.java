// Stand-in for the outside library class com.valtarex.protocols.snmp.SnmpErrorStatus: texts for SNMP error status codes (from snmp4j).
package com.valtarex.protocols.snmp;

import org.snmp4j.PDU;

/**
 * SNMP error status texts.
 */
public class SnmpErrorStatus
{
  public static String getErrorStatusMessage(int status)
  {
    return PDU.toErrorStatusText(status);
  }
}
