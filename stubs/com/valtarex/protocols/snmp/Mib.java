// Stand-in for the outside library class com.valtarex.protocols.snmp.Mib: resolves MIB names and numeric dotted OIDs, compares OIDs.
package com.valtarex.protocols.snmp;

import org.snmp4j.smi.OID;

/**
 * Name resolution for the MIB. A name is either a numeric dotted OID
 * ("1.3.6.1.2.1.1.5.0", a leading '.' is allowed) or a name registered with
 * {@link #addName}, optionally followed by numeric sub-identifiers
 * ("name.0"). No names are known until registered; an unknown or empty name
 * throws ExceptionUnknownMibName.
 */
public class Mib
{
  /** Registers a name for the given numeric dotted OID. */
  public static void addName(String name, String dottedOid) throws ExceptionUnknownMibName
  {
    MibNode.getRoot().addChild(new MibNode(name, NameToOid(dottedOid)));
  }

  /** Resolves a MIB name or a numeric dotted OID. */
  public static AsnObjectIdentifier NameToOid(String name) throws ExceptionUnknownMibName
  {
    String s = name.startsWith(".") ? name.substring(1) : name;
    String prefix = s;
    String rest = "";
    while (true)
    {
      MibNode node = MibNode.getRoot().getChild(prefix);
      if (node != null)
      {
        if (rest.length() == 0)
          return node.getOid();
        if (!isNumeric(rest))
          throw new ExceptionUnknownMibName(name);
        OID oid = new OID(node.getOid().getOid());
        oid.append(rest);
        return new AsnObjectIdentifier(oid);
      }
      int lDot = prefix.lastIndexOf('.');
      if (lDot == -1)
        break;
      rest = prefix.substring(lDot + 1) + (rest.length() == 0 ? "" : "." + rest);
      prefix = prefix.substring(0, lDot);
    }
    if (!isNumeric(s))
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

  private static boolean isNumeric(String s)
  {
    return s.matches("[0-9]+(\\.[0-9]+)*");
  }
}
