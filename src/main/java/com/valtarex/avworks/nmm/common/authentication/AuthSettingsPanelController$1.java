package com.valtarex.avworks.nmm.common.authentication;

import com.valtarex.lib.debug.Trace;

class AuthSettingsPanelController$1 implements Runnable {

    private final AuthSettingsPanelController controller;

    AuthSettingsPanelController$1(AuthSettingsPanelController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        try {
            controller.updateLicensedMethods();
            controller.updateViews();
            controller.setPanelState(103);
        } catch (Exception ex) {
            Trace.logError(decodeString(""), decodeString(""), ex); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /*
     * Decodes an obfuscated string constant.
     */
    private static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 125;
                break;
            case 1:
                key = 6;
                break;
            case 2:
                key = 97;
                break;
            case 3:
                key = 18;
                break;
            default:
                key = 72;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
