// Stand-in for the outside library class com.valtarex.lib.gui.components.ButtonPanel: a button row; equalize() gives all buttons of a panel one size.
package com.valtarex.lib.gui.components;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

public class ButtonPanel extends JPanel
{
    /**
     * Sets every button directly inside the container to the size of the largest one.
     */
    public static void equalize(Container panel)
    {
        Component[] children = panel.getComponents();
        int width = 0;
        int height = 0;
        for (int i = 0; i < children.length; i++)
        {
            if (children[i] instanceof AbstractButton)
            {
                Dimension d = children[i].getPreferredSize();
                width = Math.max(width, d.width);
                height = Math.max(height, d.height);
            }
        }
        Dimension size = new Dimension(width, height);
        for (int i = 0; i < children.length; i++)
        {
            if (children[i] instanceof AbstractButton)
            {
                children[i].setPreferredSize(size);
                children[i].setMinimumSize(size);
                children[i].setMaximumSize(size);
            }
        }
        panel.invalidate();
    }
}
