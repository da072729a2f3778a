// Stand-in for the outside library class com.valtarex.protocols.asmp.AsmpErrorStatus: ASMP result codes and their texts.
package com.valtarex.protocols.asmp;

import com.valtarex.protocols.snmp.SnmpErrorStatus;

/**
 * Result codes of the ASMP stand-in. Codes below 256 are SNMP error statuses
 * of the answered request (2 noSuchName, also the end of the MIB for
 * GETNEXT); codes from 256 on are session errors.
 */
public class AsmpErrorStatus
{
  /** Login refused: user name or password wrong. */
  public static final int LOGIN_REFUSED = 259;
  public static final int FILE_NOT_FOUND = 262;
  public static final int FILE_NOT_OPEN = 263;
  /** No appliance answers at the address, or the session was not started. */
  public static final int NO_RESPONSE = 4096;

  public static String getErrorStatusMessage(int code)
  {
    switch (code)
    {
      case LOGIN_REFUSED:
        return "Login refused: wrong user name or password";
      case FILE_NOT_FOUND:
        return "File not found";
      case FILE_NOT_OPEN:
        return "No file is open";
      case NO_RESPONSE:
        return "No response from the appliance";
      default:
        if (code < 256)
          return SnmpErrorStatus.getErrorStatusMessage(code);
        return "ASMP error " + code;
    }
  }
}
