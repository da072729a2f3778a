// Stand-in for the outside library class com.valtarex.protocols.snmp.ExceptionInvalidIndex: an index outside a VarBindList.
package com.valtarex.protocols.snmp;

/**
 * Thrown when a variable binding is asked for at an index the list does not have.
 */
public class ExceptionInvalidIndex extends Exception
{
  public ExceptionInvalidIndex(int index, int size)
  {
    super("Invalid index " + index + " (list size " + size + ")");
  }
}
