// Stand-in for the outside library class com.valtarex.lib.gui.components.JTextFieldIPAddress: a text field for a dotted IPv4 address; setStyle() widens what it accepts.
package com.valtarex.lib.gui.components;

import com.valtarex.lib.net.IpAddress;

/**
 * Text field whose content is checked by {@link #isDataValid()} against the enabled style bits.
 * The default style accepts a dotted IPv4 address only.
 */
public class JTextFieldIPAddress extends JTextFieldValtarex
{
    /** a dotted IPv4 address, e.g. 10.0.0.1 */
    public static final int STYLE_IP_ADDRESS = 1;
    /** a host or domain name, e.g. host.example.com */
    public static final int STYLE_HOST_NAME = 32;
    /** a distinguished name, e.g. cn=users,dc=example,dc=com */
    public static final int STYLE_DISTINGUISHED_NAME = 64;
    /** an empty field */
    public static final int STYLE_ALLOW_EMPTY = 128;

    private int style = STYLE_IP_ADDRESS;

    public JTextFieldIPAddress()
    {
        super();
    }

    /** @param style an OR of the STYLE_ bits */
    public void setStyle(int style)
    {
        this.style = style;
    }

    /**
     * @return true if the trimmed text matches one of the enabled styles; otherwise the field
     *         takes the focus with its text selected and false is returned
     */
    public boolean isDataValid()
    {
        String text = getText().trim();
        boolean valid;
        if (text.length() == 0)
            valid = (style & STYLE_ALLOW_EMPTY) != 0;
        else
            valid = ((style & STYLE_IP_ADDRESS) != 0 && IpAddress.isValid(text))
                    || ((style & STYLE_HOST_NAME) != 0
                        && text.matches("[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)*"))
                    || ((style & STYLE_DISTINGUISHED_NAME) != 0
                        && text.matches("[A-Za-z][A-Za-z0-9-]*\\s*=\\s*[^,=]+(\\s*,\\s*[A-Za-z][A-Za-z0-9-]*\\s*=\\s*[^,=]+)*"));
        if (!valid)
        {
            requestFocusInWindow();
            selectAll();
        }
        return valid;
    }
}
