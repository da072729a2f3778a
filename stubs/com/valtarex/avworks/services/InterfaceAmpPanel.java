// Stand-in for the host application's interface com.valtarex.avworks.services.InterfaceAmpPanel: a settings panel of the appliance management window.
package com.valtarex.avworks.services;

public interface InterfaceAmpPanel {
    String getPanelKey();

    String getPanelTitle();

    String getPanelDescription();

    boolean onInit();

    boolean onSetActive();

    boolean onKillActive();

    boolean isModified();

    boolean onOK();

    boolean onApply();

    void onCancel();

    void onDestroy();
}
