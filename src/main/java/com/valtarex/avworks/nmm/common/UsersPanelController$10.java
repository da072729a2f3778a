package com.valtarex.avworks.nmm.common;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class UsersPanelController$10 implements ListSelectionListener {
   private final UsersPanelController controller;
   UsersPanelController$10(UsersPanelController controller) {
      this.controller = controller;
   }

   public void valueChanged(ListSelectionEvent event) {
      boolean debugMode = AmpController.debugMode;
      JPanelUsersSettings settingsPanel = this.controller.usersPanel;
      if(!debugMode) {
         if(settingsPanel.getUserTable().getSelectedRowCount() > 0) {
            this.controller.usersPanel.getDeleteButton().setEnabled(true);
            this.controller.usersPanel.getUnlockButton().setEnabled(UsersPanelController._access$500(this.controller));
            if(debugMode) {
               this.controller.usersPanel.getDeleteButton().setEnabled(false);
               settingsPanel = this.controller.usersPanel;
               settingsPanel.getUnlockButton().setEnabled(false);
            }
         } else {
            this.controller.usersPanel.getDeleteButton().setEnabled(false);
            settingsPanel = this.controller.usersPanel;
            settingsPanel.getUnlockButton().setEnabled(false);
         }
      } else {
         settingsPanel.getUnlockButton().setEnabled(false);
      }

      settingsPanel = this.controller.usersPanel;
      if(!debugMode) {
         if(settingsPanel.getUserTable().getSelectedRowCount() == 1) {
            this.controller.usersPanel.getModifyButton().setEnabled(true);
            if(!debugMode) {
               return;
            }
         }

         settingsPanel = this.controller.usersPanel;
      }

      settingsPanel.getModifyButton().setEnabled(false);
   }
}
