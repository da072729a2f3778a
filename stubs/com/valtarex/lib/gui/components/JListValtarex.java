// Stand-in for the outside library class com.valtarex.lib.gui.components.JListValtarex: the library's plain JList.
package com.valtarex.lib.gui.components;

import javax.swing.JList;

public class JListValtarex extends JList
{
    public JListValtarex()
    {
        super();
    }
}
