package com.valtarex.avworks.nmm.common;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * A field holds a value that is refused, either by a validation rule (the
 * field's component, the position of the bad character, a detail text for
 * the log and a localized message for the user) or by the appliance (the
 * field name and the failed SNMP request).
 */
public class BadFieldValueException extends Exception
{
  protected JComponent component;
  protected int locationIndex = 0;
  protected String localizedMessage;
  protected boolean localized;
  protected String field;

  public BadFieldValueException(JTextComponent component, String detail, String message)
  {
    this(component, 0, detail, message);
  }

  public BadFieldValueException(JTextComponent component, int index, String detail, String message)
  {
    super(detail);
    this.component = component;
    this.locationIndex = index;
    this.localizedMessage = message;
    this.localized = true;
  }

  public BadFieldValueException(String field, ExceptionSnmpRequestFailed cause)
  {
    super(cause.getMessage(), cause);
    this.field = field;
    this.localizedMessage = cause.getMessage();
    this.localized = false;
  }

  public String getLocalizedMessage()
  {
    return localizedMessage;
  }

  public JComponent getComponent()
  {
    return component;
  }

  public int getLocationIndex()
  {
    return locationIndex;
  }

  public boolean isLocalized()
  {
    return localized;
  }
}
