package com.valtarex.avworks.nmm.common;

import com.valtarex.lib.debug.Trace;

import java.awt.Component;
import java.util.HashMap;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

abstract public class PanelController {

    protected PanelController parentController;
    protected InterfaceAmpPanelController ampPanelController;
    protected boolean inUpdate = false;
    private UpdateViewsRunnable updateViewsRunnable = new UpdateViewsRunnable(this);

    // maps a data field to the component that shows it, like a JTextField
    protected HashMap fieldMappings = new HashMap();

    // /////////////////////////////////////////////////////////////////////
    /** Update all the views based on the data structs.
     * Runs on the event dispatch thread through updateViews.
     * */
    abstract protected void updateViewsImpl() throws Exception;

    //////////////////////////////////////////////////////////////////////////
    public PanelController(InterfaceAmpPanelController ampPanelController, PanelController parentController) {
        this.ampPanelController = ampPanelController;
        this.parentController = parentController;
    }

    public InterfaceAmpPanelController getAmpPanelController() {
        return this.ampPanelController;
    }

    public Appliance getAppliance() {
        return getAmpPanelController().getAmpController().getAppliance();
    }

    public AmpController getAmpController() {
        return getAmpPanelController().getAmpController();
    }

    public void addFieldMapping(Object dataStructField, Component viewComponent) {
        fieldMappings.put(dataStructField, viewComponent);
    }

    public Component getComponentForField(Object dataStructField) {
        return (Component) fieldMappings.get(dataStructField);
    }

    public void addDocumentListener(JTextField jtf, String field) {
        jtf.getDocument().addDocumentListener(new NmmDocumentListener(this, field));
    }

    public void addDocumentListener(Document document, String field) {
        document.addDocumentListener(new NmmDocumentListener(this, field));
    }

    // //////////////////////////////////////////////////////////////////////////
    // Update the views based on the data structs.
    // Does nothing while an update is in progress. On the event dispatch
    // thread the update runs at once, otherwise it is queued with invokeLater.
    public void updateViews() {
        boolean isDebug = AmpController.debugMode;
        boolean expr = inUpdate;
        if((isDebug) || (!expr)) {
            expr = inUpdate;
            if(!isDebug) {
                setInUpdate(true);
                expr = SwingUtilities.isEventDispatchThread();
            }
            if(expr) {
                updateViewsRunnable.run();
                if(!isDebug) return;
            }
            SwingUtilities.invokeLater(updateViewsRunnable);
        }
    }// end, updateViews

    // Marks an update in progress; while set, text changes in the views
    // are not written back to the appliance
    protected void setInUpdate(boolean newValue) {
        Trace.logInfo(unscramble(""), (unscramble("") + newValue));
        this.inUpdate = newValue;
    }

    public boolean getInUpdated() {
        return this.inUpdate;
    }

    public void setFocusOnField(Object dataStructField2Focus) {
        if(dataStructField2Focus != null) {
            Component component = getComponentForField(dataStructField2Focus);
            Component c0 = component;
            if(!AmpController.debugMode) {
                if (c0 == null) return;
                c0 = component;
            }
            c0.requestFocusInWindow();
        }
    }
    private static String unscramble(String inKey) {
        char[] chars = inKey.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int i1 = i;
            char c = chars[i1];
            int c1;
            switch (i % 5) {
            case 0: c1 = 0x38; break;
            case 1: c1 = 0x7a; break;
            case 2: c1 = 0x7c; break;
            case 3: c1 = 0x29; break;
            default: c1 = 0x51; break;
            }
            chars[i1] = ((char) (c ^ c1));
        }
        return new String(chars);
    }
}
