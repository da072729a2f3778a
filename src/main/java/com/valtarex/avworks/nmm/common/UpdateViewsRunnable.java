package com.valtarex.avworks.nmm.common;

import com.valtarex.lib.debug.Trace;

class UpdateViewsRunnable implements Runnable {
    private final PanelController controller;

    UpdateViewsRunnable(PanelController controller) {
        this.controller = controller;
    }

    // Runs the view update and always clears the in-update flag afterwards
    public void run() {
        try {
            controller.updateViewsImpl();
        } catch(Throwable e) {
            Trace.logError(unscramble(""), unscramble(""), e);
        } finally {
            controller.setInUpdate(false);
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
            case 0: c1 = 0x10; break;
            case 1: c1 = 0x52; break;
            case 2: c1 = 0x2e; break;
            case 3: c1 = 0x50; break;
            default: c1 = 0x12; break;
            }
            chars[i1] = ((char) (c ^ c1));
        }
        return new String(chars);
    }
}
