package com.valtarex.avworks.nmm.common;

import com.valtarex.lib.debug.Trace;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

// The DocumentListener interface is used to provide ui->vars updates


 class NmmDocumentListener implements DocumentListener {

    String ampKey;
    private final PanelController controller;

    NmmDocumentListener(PanelController controller, String ampKey) {
        this.controller = controller;
        this.ampKey = ampKey;
    }

    // //////////////////////////////////////////////////////////
    // Synchronize the text entry changes
    void setValue(DocumentEvent documentEvent) {
        boolean isDebug = AmpController.debugMode;
        boolean expr = controller.inUpdate;
        if(!isDebug) {
            if(expr) {
                Trace.logInfo(unscramble(""), unscramble(""));
            }
            expr = controller.inUpdate;
        }
        if((isDebug) || (!expr)) {
            boolean doMore;
            InterfaceAmpPanelController aPanelController;
            if(isDebug) {
                doMore = true;
            } else {
                aPanelController = controller.getAmpPanelController();
                int state = aPanelController.getPanelState();
                doMore = (state != 101);
            }
            if((isDebug) || (doMore)) {
                try {
                    aPanelController = controller.getAmpPanelController();
                    Appliance appliance = aPanelController.getAmpController().getAppliance();
                    Document doc = documentEvent.getDocument();

                    String value = doc.getText(0, doc.getLength());

                    controller.setInUpdate(true); // do not auto-update the view based on this op)

                    appliance.setAmpValue(ampKey, value);
                    controller.getAmpPanelController().setIsModified(appliance.areValuesModified());

                } catch(BadLocationException e) {
                    Trace.logError(unscramble(""), unscramble("")
                            + ampKey);
                } finally {
                    controller.setInUpdate(false);
                }
            }
        }
    }

    public void changedUpdate(DocumentEvent documentEvent) {
        setValue(documentEvent);
    }

    public void insertUpdate(DocumentEvent documentEvent) {
        setValue(documentEvent);
    }

    public void removeUpdate(DocumentEvent documentEvent) {
        setValue(documentEvent);
    }
    private static String unscramble(String inKey) {
        char[] chars = inKey.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int i1 = i;
            char c = chars[i1];
            int c1;
            switch (i % 5) {
            case 0: c1 = 0x34; break;
            case 1: c1 = 0x27; break;
            case 2: c1 = 0x7d; break;
            case 3: c1 = 0x7d; break;
            default: c1 = 0x1f; break;
            }
            chars[i1] = ((char) (c ^ c1));
        }
        return new String(chars);
    }
}
