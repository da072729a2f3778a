package com.valtarex.avworks.nmm.common;

/**
 * Definition of a MIB variable known to a <code>SnmpHelper</code>: its name,
 * its SMI syntax and how its values are to be handled.
 */
public class MibVar
{
  /** MIB name (or numeric dotted OID) of the variable */
  public String name;
  /** SMI syntax code, e.g. 2 INTEGER, 4 OCTET STRING */
  public int syntax;
  /** the integer values are enumerated (see MibEnum) */
  public boolean enumerated;
  /** a scalar variable; otherwise a table column that takes an instance */
  public boolean scalar;
  /** octet string values are text in the helper's encoding */
  public boolean utf8;

  public MibVar(String name, int syntax, boolean enumerated, boolean scalar, boolean utf8)
  {
    this.name = name;
    this.syntax = syntax;
    this.enumerated = enumerated;
    this.scalar = scalar;
    this.utf8 = utf8;
  }

  public boolean isScalor()
  {
    return scalar;
  }

  public boolean isEnum()
  {
    return enumerated;
  }

  public boolean isUtf8()
  {
    return utf8;
  }
}
