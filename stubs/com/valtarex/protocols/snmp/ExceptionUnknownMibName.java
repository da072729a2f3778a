// Stand-in for the outside library class com.valtarex.protocols.snmp.ExceptionUnknownMibName: a MIB name that resolves to no OID.
package com.valtarex.protocols.snmp;

/**
 * Thrown when a MIB name (or dotted OID) cannot be resolved.
 */
public class ExceptionUnknownMibName extends Exception
{
  public ExceptionUnknownMibName(String name)
  {
    super("Unknown MIB name: '" + name + "'");
  }
}
