// Stand-in for the outside library class com.valtarex.lib.gui.components.JTableValtarex: a JTable created with a given row selection mode.
package com.valtarex.lib.gui.components;

import javax.swing.JTable;

public class JTableValtarex extends JTable
{
    /**
     * @param selectionMode one of the <code>ListSelectionModel</code> selection modes
     */
    public JTableValtarex(int selectionMode)
    {
        super();
        setSelectionMode(selectionMode);
    }
}
