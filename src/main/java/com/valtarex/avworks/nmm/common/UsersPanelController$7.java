package com.valtarex.avworks.nmm.common;

class UsersPanelController$7 implements Runnable {
   private final UsersPanelController controller;
   UsersPanelController$7(UsersPanelController controller) {
      this.controller = controller;
   }

   public void run() {
      this.controller.tableSorter.fireTableRowsUpdated(0, this.controller.usersPanel.getUserTable().getRowCount() - 1);
      UsersPanelController target = this.controller;
      int size = this.controller.pendingUsers.size();
      boolean debugMode = AmpController.debugMode;
      int flag = size;
      if(!debugMode) {
         if(size > 0) {
            flag = 1;
         } else {
            flag = 0;
         }
      }

      target.hasPendingUsers = (flag & 1) != 0;
   }
}
