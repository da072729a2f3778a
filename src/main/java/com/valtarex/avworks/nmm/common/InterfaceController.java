package com.valtarex.avworks.nmm.common;

import java.awt.Component;

/**
 * A controller that owns a view (a dialog or a panel): it creates the view,
 * wires it up and shows or hides it.
 */
public interface InterfaceController
{
    /**
     * Creates the view of this controller.
     * @return the new view
     */
    Component createView();

    /**
     * Gets the view, creating it on first use.
     */
    Component getView();

    /**
     * Wires the listeners of the view to this controller.
     */
    void initializeView();

    /**
     * Shows or hides the view.
     */
    void setVisible(boolean visibility);
}
