// Stand-in for the outside library class com.valtarex.lib.gui.components.JWrappingLabel: a read-only, word-wrapping multi-line label.
package com.valtarex.lib.gui.components;

import javax.swing.JTextArea;
import javax.swing.UIManager;

public class JWrappingLabel extends JTextArea
{
    public JWrappingLabel()
    {
        super();
        setEditable(false);
        setFocusable(false);
        setOpaque(false);
        setLineWrap(true);
        setWrapStyleWord(true);
        setFont(UIManager.getFont("Label.font"));
        setForeground(UIManager.getColor("Label.foreground"));
    }
}
