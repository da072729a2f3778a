// Stand-in for the outside library class com.valtarex.lib.gui.components.JTextFieldValtarex: the library's plain JTextField.
package com.valtarex.lib.gui.components;

import javax.swing.JTextField;

public class JTextFieldValtarex extends JTextField
{
    public JTextFieldValtarex()
    {
        super();
    }
}
