package com.valtarex.avworks.nmm.common;

import com.valtarex.lib.debug.Trace;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

class SafeTextFieldUpdate {
    public static void setTextField(final JTextField jtf, final String string) {
        if(SwingUtilities.isEventDispatchThread()) {
            jtf.setText(string);
            return;
        }
        Runnable r = new Runnable() {
            public void run() {
                jtf.setText(string);
            }
        };
        try {
            SwingUtilities.invokeAndWait(r);
        } catch(Exception e) {
            Trace.logError(unscramble(""), unscramble(""), e);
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
            case 0: c1 = 0x74; break;
            case 1: c1 = 0x6e; break;
            case 2: c1 = 0x42; break;
            case 3: c1 = 0x3a; break;
            default: c1 = 0x4e; break;
            }
            chars[i1] = ((char) (c ^ c1));
        }
        return new String(chars);
    }
}
