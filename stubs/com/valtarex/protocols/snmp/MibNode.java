// Stand-in for the outside library class com.valtarex.protocols.snmp.MibNode: a named MIB node; the root holds the registered names.
package com.valtarex.protocols.snmp;

import java.util.Hashtable;

/**
 * A node of the MIB: a name and its OID. The root node holds the table of
 * the names registered with {@link Mib#addName}; it starts empty.
 */
public class MibNode
{
  protected static MibNode root = new MibNode("", new AsnObjectIdentifier(new org.snmp4j.smi.OID()));

  protected String name;
  protected AsnObjectIdentifier oid;
  /** Key is a String name, value is a MibNode. */
  protected Hashtable children = new Hashtable();

  public MibNode(String name, AsnObjectIdentifier oid)
  {
    this.name = name;
    this.oid = oid;
  }

  /** The root of the MIB. */
  public static MibNode getRoot()
  {
    return root;
  }

  public String getName()
  {
    return name;
  }

  public AsnObjectIdentifier getOid()
  {
    return oid;
  }

  public MibNode getChild(String childName)
  {
    return (MibNode)children.get(childName);
  }

  public void addChild(MibNode node)
  {
    children.put(node.getName(), node);
  }
}
