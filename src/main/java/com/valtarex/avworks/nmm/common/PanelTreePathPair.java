package com.valtarex.avworks.nmm.common;

import com.valtarex.avworks.services.InterfaceAmpPanel;

import javax.swing.tree.TreePath;

/**
 * Pairs a panel with its tree path.
 */
public class PanelTreePathPair {
    InterfaceAmpPanel panel; // panel
    TreePath treePath; //tree path
    PanelTreePathPair(InterfaceAmpPanel panel, TreePath treePath) {
        this.panel = panel;
        this.treePath = treePath;
    }
    public InterfaceAmpPanel getPanel() {
        return this.panel;
    }

    TreePath getTreePath() {
        return this.treePath;
    }
}
