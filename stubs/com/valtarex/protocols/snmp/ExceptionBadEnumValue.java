// Stand-in for the outside library class com.valtarex.protocols.snmp.ExceptionBadEnumValue: a value that is not in an enumeration.
package com.valtarex.protocols.snmp;

/**
 * Thrown when a value is not one of the enumerated values of a MIB variable.
 */
public class ExceptionBadEnumValue extends Exception
{
  public ExceptionBadEnumValue(String value)
  {
    super("Bad enumeration value: '" + value + "'");
  }
}
