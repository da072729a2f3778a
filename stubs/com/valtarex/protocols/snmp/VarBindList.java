// Stand-in for the outside library class com.valtarex.protocols.snmp.VarBindList: an ordered list of VarBind objects.
package com.valtarex.protocols.snmp;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import org.snmp4j.smi.VariableBinding;

/**
 * The variable bindings of a request or response, in order.
 */
public class VarBindList
{
  protected Vector varbinds = new Vector();

  public VarBindList()
  {
  }

  public VarBindList(List<? extends VariableBinding> bindings)
  {
    for (VariableBinding vb : bindings)
      varbinds.addElement(new VarBind(vb));
  }

  public void addVarBind(VarBind varB)
  {
    varbinds.addElement(varB);
  }

  public int size()
  {
    return varbinds.size();
  }

  public VarBind varbindAt(int index) throws ExceptionInvalidIndex
  {
    if ((index < 0) || (index >= varbinds.size()))
      throw new ExceptionInvalidIndex(index, varbinds.size());
    return (VarBind)varbinds.elementAt(index);
  }

  /** Enumeration of the VarBind objects. */
  public Enumeration varbinds()
  {
    return varbinds.elements();
  }

  /** Copies of the bindings as snmp4j VariableBinding objects. */
  public List<VariableBinding> toVariableBindings()
  {
    List<VariableBinding> list = new ArrayList<VariableBinding>();
    for (int ii = 0; ii < varbinds.size(); ii++)
      list.add((VariableBinding)((VarBind)varbinds.elementAt(ii)).getVariableBinding().clone());
    return list;
  }
}
