/*
 * Pairs the raw SNMP variable binding with the value already converted from it; getValue and
 * toString use the converted value, while getInteger and getByteArray read the binding directly.
 */
package com.valtarex.avworks.nmm.common;

import com.valtarex.protocols.snmp.VarBind;

/**
 * A value read over SNMP: the variable binding as answered and the value
 * converted from it.
 */
public class SnmpValueObject implements InterfaceValueObject
{
  protected VarBind varBind;
  protected Object value;
  protected boolean isEnum = false;

  public SnmpValueObject(VarBind varBind, Object value)
  {
    this.varBind = varBind;
    this.value = value;
  }

  public VarBind getVarBind()
  {
    return varBind;
  }

  public Object getValue()
  {
    return value;
  }

  public void setIsEnum(boolean isEnum)
  {
    this.isEnum = isEnum;
  }

  public int getInteger()
  {
    return varBind.getIntegerValue();
  }

  public byte[] getByteArray()
  {
    return varBind.getOctetStringValue();
  }

  /**
   * A null converted value gives an empty string, so a list or table cell shows nothing rather
   * than the text null.
   */
  public String toString()
  {
    return (value == null) ? "" : value.toString();
  }
}
