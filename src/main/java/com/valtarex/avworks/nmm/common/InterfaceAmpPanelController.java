package com.valtarex.avworks.nmm.common;

/**
 * The controller of one AMP panel, as seen by the field controllers
 * ({@link PanelController}) that work for it.
 * <p>
 * Panel states are those of {@link JPanelAmpPanel}: 101 not initialized,
 * 102 initializing, 103 initialized, 104 destroyed.
 */
public interface InterfaceAmpPanelController
{
    /**
     * Gets the main AMP controller.
     */
    AmpController getAmpController();

    /**
     * Marks the panel modified (or not) and tells the main AMP controller.
     */
    void setIsModified(boolean modified);

    /**
     * Gets the state of the panel; 101 while not initialized.
     */
    int getPanelState();

    /**
     * Makes the panel read its data from the appliance again.
     */
    void setReloadData();
}
