// Stand-in for the outside library class com.valtarex.protocols.snmp.Mib: resolves numeric dotted OIDs, compares OIDs.
package com.valtarex.protocols.snmp;

import org.snmp4j.smi.OID;

/**
 * Name resolution for the MIB. A name is a numeric dotted OID
 * ("1.3.6.1.2.1.1.5.0", a leading '.' is allowed); no MIB names are known, so
 * any other name, the empty one too, throws ExceptionUnknownMibName.
 */
public class Mib
{
  /** Resolves a numeric dotted OID. */
  public static AsnObjectIdentifier NameToOid(String name) throws ExceptionUnknownMibName
  {
    String s = name.startsWith(".") ? name.substring(1) : name;
    if (!s.matches("[0-9]+(\\.[0-9]+)*"))
      throw new ExceptionUnknownMibName(name);
    return new AsnObjectIdentifier(new OID(s));
  }

  /**
   * Returns the number of leading sub-identifiers the two OIDs have in
   * common; it equals the length of <code>a</code> when <code>b</code> lies
   * in the subtree of <code>a</code>.
   */
  public static int OidCompare(AsnObjectIdentifier a, AsnObjectIdentifier b)
  {
    int[] av = a.getOidValue();
    int[] bv = b.getOidValue();
    int n = 0;
    while ((n < av.length) && (n < bv.length) && (av[n] == bv[n]))
      n++;
    return n;
  }
}
