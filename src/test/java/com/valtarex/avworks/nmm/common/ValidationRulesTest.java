package com.valtarex.avworks.nmm.common;

import static org.junit.Assert.*;

import javax.swing.JTextField;

import org.junit.Test;

/** ValidationRules on text fields. */
public class ValidationRulesTest
{
  interface Rule
  {
    void check(JTextField field) throws BadFieldValueException;
  }

  /** Null if the rule accepts the text, else its refusal. */
  static BadFieldValueException check(String text, Rule rule)
  {
    JTextField field = new JTextField(text);
    try
    {
      rule.check(field);
      return null;
    }
    catch (BadFieldValueException e)
    {
      assertSame(field, e.getComponent());
      assertTrue(e.isLocalized());
      return e;
    }
  }

  @Test
  public void stringLength()
  {
    Rule rule = f -> ValidationRules.stringLength(f, "name", 2, 4);
    assertNull(check(" ab ", rule));  // trimmed
    assertNull(check("abcd", rule));
    assertNotNull(check("a", rule));
    assertNotNull(check("abcde", rule));
  }

  @Test
  public void displayableCharacters()
  {
    Rule rule = f -> ValidationRules.isStringDisplayable(f, "name");
    assertNull(check("a b~\t", rule));
    assertEquals(2, check("ab\u0001c", rule).getLocationIndex());
    assertEquals(1, check("a\u007f", rule).getLocationIndex());
  }

  @Test
  public void intRange()
  {
    Rule rule = f -> ValidationRules.intRange(f, "port", 1, 65535);
    assertNull(check(" 1 ", rule));
    assertNull(check("65535", rule));
    assertNotNull(check("0", rule));
    assertNotNull(check("65536", rule));
    assertNotNull(check("80a", rule));
  }
}
