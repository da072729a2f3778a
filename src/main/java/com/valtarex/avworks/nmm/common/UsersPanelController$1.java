package com.valtarex.avworks.nmm.common;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class UsersPanelController$1 implements PropertyChangeListener {
   private final UsersPanelController controller;
   UsersPanelController$1(UsersPanelController controller) {
      this.controller = controller;
   }

   public void propertyChange(PropertyChangeEvent event) {
      boolean debugMode = AmpController.debugMode;
      int matched = this.controller.panelMode;
      if(!debugMode) {
         if(matched == 101) {
            return;
         }

         matched = event.getPropertyName().equalsIgnoreCase(decode("")) ? 1 : 0;
      }

      checked: {
         if(!debugMode) {
            if(matched != 0) {
               break checked;
            }

            matched = event.getPropertyName().equalsIgnoreCase(decode("")) ? 1 : 0;
         }

         if(!debugMode) {
            if(matched != 0) {
               break checked;
            }

            matched = event.getPropertyName().equalsIgnoreCase(decode("")) ? 1 : 0;
         }

         if(matched == 0) {
            return;
         }
      }

      try {
         this.controller.setupPanelMode();
      } catch (Exception exception) {
         this.controller.errorHandler.showException(null, decode(""), null, exception);
      }
   }

   // XOR-decodes an obfuscated string literal
   private static String decode(String text) {
      char[] chars = text.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         chars[i] = (char)(chars[i] ^ "\u0010b\u0006lY".charAt(i % 5));
      }

      String result = new String(chars);
      return result;
   }
}
