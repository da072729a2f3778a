package com.valtarex.avworks.nmm.common;

/**
 * A value read from the appliance, as returned by <code>SnmpHelper</code>.
 */
public interface InterfaceValueObject
{
  /** The value: Integer, Long, String, NameValue (enumerated) or null. */
  public Object getValue();

  /** The value as an integer. */
  public int getInteger();

  /** The octets of an OCTET STRING value. */
  public byte[] getByteArray();
}
