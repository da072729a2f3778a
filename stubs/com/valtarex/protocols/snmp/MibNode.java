// Stand-in for the outside library class com.valtarex.protocols.snmp.MibNode: the root node of the MIB.
package com.valtarex.protocols.snmp;

/** A node of the MIB; only its root is asked for. */
public class MibNode
{
  protected static MibNode root = new MibNode();

  /** The root of the MIB. */
  public static MibNode getRoot()
  {
    return root;
  }
}
