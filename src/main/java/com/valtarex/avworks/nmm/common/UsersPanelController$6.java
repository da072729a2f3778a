package com.valtarex.avworks.nmm.common;

import javax.swing.table.DefaultTableColumnModel;

class UsersPanelController$6 implements Runnable {
   private final UsersPanelController controller;
   UsersPanelController$6(UsersPanelController controller) {
      this.controller = controller;
   }

   public void run() {
      boolean debugMode = AmpController.debugMode;
      boolean flag = this.controller.columnsPacked;
      if(!debugMode) {
         if(flag) {
            return;
         }

         this.controller.tableSorter.packAllColumns(2);
         flag = UsersPanelController._access$000(this.controller);
      }

      if(flag) {
         ((DefaultTableColumnModel)this.controller.usersPanel.getUserTable().getColumnModel()).getColumn(UsersPanelController._access$100(this.controller));
      }

      this.controller.tableSorter.sortByColumn(UsersPanelController._access$200(this.controller), true);
      this.controller.columnsPacked = true;
   }
}
