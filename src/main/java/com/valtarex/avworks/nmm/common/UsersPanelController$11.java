package com.valtarex.avworks.nmm.common;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class UsersPanelController$11 implements ItemListener {
   private final UsersPanelController controller;
   UsersPanelController$11(UsersPanelController controller) {
      this.controller = controller;
   }

   public void itemStateChanged(ItemEvent event) {
      int stateChange = event.getStateChange();
      boolean debugMode = AmpController.debugMode;
      int current = stateChange;
      int expected = 1;
      if(!debugMode) {
         if(current == expected) {
            this.controller.setIsModified(true);
            UsersPanelController._access$600(this.controller);
            return;
         }

         current = stateChange;
         expected = 2;
      }

      if(current == expected) {
         this.controller.setIsModified(true);
         UsersPanelController._access$700(this.controller);
      }
   }
}
