// Stand-in for the outside library class com.valtarex.protocols.snmp.SnmpRequest: one SNMP request and, once answered, its response.
package com.valtarex.protocols.snmp;

import java.net.InetAddress;

/**
 * An SNMP request: the variable bindings, the target address (null when sent
 * through an ASMP/AIDP session), the community, the PDU type (160 GET,
 * 161 GETNEXT, 163 SET; snmp4j's PDU.GET etc. are
 * the same codes as signed bytes), the timeout in milliseconds and
 * the retries (0 = default). After it was answered it holds the response
 * variable bindings, the error status and the error index (0-based index of
 * the failing binding in the request, -1 for none).
 */
public class SnmpRequest
{
  protected VarBindList varBindList;
  protected InetAddress address;
  protected String community;
  protected int type;
  protected int timeout;
  protected int retries;
  protected int errorStatus = 0;
  protected int errorIndex = -1;

  public SnmpRequest(VarBindList varBindList, InetAddress address, String community,
                     int type, int timeout, int retries)
  {
    this.varBindList = varBindList;
    this.address = address;
    this.community = community;
    this.type = type;
    this.timeout = timeout;
    this.retries = retries;
  }

  public VarBindList getVarBindList()
  {
    return varBindList;
  }

  /** Replaces the bindings for the next request (e.g. continuing a GETNEXT walk) and clears the last error. */
  public void setNewVarBindList(VarBindList list)
  {
    varBindList = list;
    errorStatus = 0;
    errorIndex = -1;
  }

  /** Stores the answer: error status, 0-based error index (-1 none) and the response bindings. */
  public void setResponse(int status, int index, VarBindList list)
  {
    errorStatus = status;
    errorIndex = index;
    varBindList = list;
  }

  public InetAddress getAddress()
  {
    return address;
  }

  public String getCommunity()
  {
    return community;
  }

  public int getType()
  {
    return type;
  }

  public int getTimeout()
  {
    return timeout;
  }

  public int getRetries()
  {
    return retries;
  }

  public int getErrorStatus()
  {
    return errorStatus;
  }

  public int getErrorIndex()
  {
    return errorIndex;
  }

  public String getErrorStatusMessage()
  {
    return SnmpErrorStatus.getErrorStatusMessage(errorStatus);
  }
}
