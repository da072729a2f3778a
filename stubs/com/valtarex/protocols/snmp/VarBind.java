// Stand-in for the outside library class com.valtarex.protocols.snmp.VarBind: a variable binding, held as an snmp4j VariableBinding.
package com.valtarex.protocols.snmp;

import org.snmp4j.smi.AbstractVariable;
import org.snmp4j.smi.AssignableFromLong;
import org.snmp4j.smi.AssignableFromString;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

/**
 * A name (OID) and its value. The syntax codes are the SMI ones:
 * 2 INTEGER, 4 OCTET STRING, 5 NULL, 6 OBJECT IDENTIFIER, 64 IpAddress,
 * 65 Counter32, 66 Gauge32, 67 TimeTicks.
 */
public class VarBind
{
  protected VariableBinding binding;

  /** A binding with a NULL value for the named variable (see Mib.NameToOid). */
  public VarBind(String name) throws ExceptionUnknownMibName
  {
    binding = new VariableBinding(Mib.NameToOid(name).getOid());
  }

  public VarBind(VariableBinding binding)
  {
    this.binding = binding;
  }

  public VariableBinding getVariableBinding()
  {
    return binding;
  }

  /** The OID in numeric dotted form with a leading '.', e.g. ".1.3.6.1.2.1.1.5.0". */
  public String getName()
  {
    return "." + binding.getOid().toDottedString();
  }

  public int getSyntax()
  {
    return binding.getVariable().getSyntax();
  }

  public int getIntegerValue()
  {
    return binding.getVariable().toInt();
  }

  public long getUnsignedValue()
  {
    return binding.getVariable().toLong();
  }

  /** The value as text: an OCTET STRING's octets, otherwise snmp4j's text form. */
  public String getStringValue()
  {
    Variable v = binding.getVariable();
    if (v instanceof OctetString)
      return new String(((OctetString)v).getValue());
    return v.toString();
  }

  public byte[] getOctetStringValue()
  {
    return ((OctetString)binding.getVariable()).getValue();
  }

  /** The value as AsnOctetString / AsnObjectIdentifier, other syntaxes as the snmp4j Variable. */
  public Object getAsnObject()
  {
    Variable v = binding.getVariable();
    if (v instanceof OctetString)
      return new AsnOctetString((OctetString)v);
    if (v instanceof OID)
      return new AsnObjectIdentifier((OID)v);
    return v;
  }

  public void setIntegerValue(int value)
  {
    binding.setVariable(new Integer32(value));
  }

  public void setOctetStringValue(byte[] value)
  {
    binding.setVariable(new OctetString(value));
  }

  /** Sets a value given as text in the given syntax (e.g. 6 OID, 64 IpAddress). */
  public void setStringValue(String value, int syntax)
  {
    Variable v = AbstractVariable.createFromSyntax(syntax);
    ((AssignableFromString)v).setValue(value);
    binding.setVariable(v);
  }

  /** Sets an unsigned value in the given syntax (65 Counter32, 66 Gauge32, 67 TimeTicks). */
  public void setUnsignedValue(long value, int syntax)
  {
    Variable v = AbstractVariable.createFromSyntax(syntax);
    ((AssignableFromLong)v).setValue(value);
    binding.setVariable(v);
  }

  public void setNullValue()
  {
    binding.setVariable(new Null());
  }

  public String toString()
  {
    return binding.toString();
  }
}
