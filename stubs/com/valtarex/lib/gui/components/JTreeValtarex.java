// Stand-in for the outside library class com.valtarex.lib.gui.components.JTreeValtarex: a JTree that starts with an empty model.
package com.valtarex.lib.gui.components;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class JTreeValtarex extends JTree
{
    public JTreeValtarex()
    {
        super(new DefaultTreeModel(new DefaultMutableTreeNode()));
    }
}
