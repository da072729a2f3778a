package com.valtarex.avworks.nmm.common;

import com.valtarex.lib.exceptions.ExceptionRequestFailed;

/**
 * An ASMP request to the appliance failed; the error code is the ASMP
 * result (codes below 256 are SNMP error statuses, 2 is also the end of
 * the MIB).
 */
public class ExceptionAsmpRequestFailed extends ExceptionRequestFailed
{
  protected int errorCode;

  public ExceptionAsmpRequestFailed(String msg, int errorCode)
  {
    super(msg);
    this.errorCode = errorCode;
  }

  public int getErrorCode()
  {
    return errorCode;
  }
}
