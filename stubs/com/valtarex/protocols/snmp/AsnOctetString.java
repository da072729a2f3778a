// Stand-in for the outside library class com.valtarex.protocols.snmp.AsnOctetString: an OCTET STRING value, held as an snmp4j OctetString.
package com.valtarex.protocols.snmp;

import org.snmp4j.smi.OctetString;

/**
 * An ASN.1 OCTET STRING.
 */
public class AsnOctetString
{
  /** getStringValue format: the octets as text. */
  public static final int TEXT_FORMAT = 0;
  /** getStringValue format: the octets as hex bytes separated by ':' (e.g. 00:11:22). */
  public static final int BYTE_FORMAT = 1;

  protected OctetString value;

  public AsnOctetString(OctetString value)
  {
    this.value = value;
  }

  /** The number of octets in the value. */
  public int getSizeOfValueField()
  {
    return value.length();
  }

  /** The value as text or, for BYTE_FORMAT, as ':'-separated hex bytes. */
  public String getStringValue(int format)
  {
    if (format == BYTE_FORMAT)
      return value.toHexString();
    return new String(value.getValue());
  }
}
