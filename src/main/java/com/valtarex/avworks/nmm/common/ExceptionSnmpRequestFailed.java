package com.valtarex.avworks.nmm.common;

/**
 * The appliance answered an SNMP request with an error status; the error
 * index is the 0-based index of the failing variable binding (-1 if none).
 * The error status is the request's error code.
 */
public class ExceptionSnmpRequestFailed extends ExceptionAsmpRequestFailed
{
  protected int errorIndex;

  public ExceptionSnmpRequestFailed(String msg, int errorStatus, int errorIndex)
  {
    super(msg, errorStatus);
    this.errorIndex = errorIndex;
  }

  public int getErrorIndex()
  {
    return errorIndex;
  }
}
