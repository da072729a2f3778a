// Stand-in for the outside library class com.valtarex.protocols.snmp.AsnObjectIdentifier: an OID value, held as an snmp4j OID.
package com.valtarex.protocols.snmp;

import org.snmp4j.smi.OID;

/**
 * An ASN.1 OBJECT IDENTIFIER.
 */
public class AsnObjectIdentifier
{
  protected OID oid;

  public AsnObjectIdentifier(OID oid)
  {
    this.oid = oid;
  }

  /** The sub-identifiers of the OID. */
  public int[] getOidValue()
  {
    return oid.getValue();
  }

  public OID getOid()
  {
    return oid;
  }

  public String toString()
  {
    return oid.toDottedString();
  }
}
