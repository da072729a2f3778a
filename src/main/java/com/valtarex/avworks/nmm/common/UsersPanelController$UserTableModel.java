package com.valtarex.avworks.nmm.common;

import javax.swing.table.AbstractTableModel;

class UsersPanelController$UserTableModel extends AbstractTableModel {
   String[] columnNames;
   private final UsersPanelController controller;

   UsersPanelController$UserTableModel(UsersPanelController controller) {
      boolean debugMode = AmpController.debugMode;
      this.controller = controller;
      int offset = 0;
      int lockColumn = controller.lockColumnEnabled ? 1 : 0;
      if(!debugMode) {
         if(lockColumn == 0) {
            this.columnNames = new String[2];
            this.columnNames[0 + offset] = UsersPanelController.resources.getString(decode(""));
            this.columnNames[1 + offset] = UsersPanelController.resources.getString(decode(""));
            return;
         }

         this.columnNames = new String[3];
         this.columnNames[0] = UsersPanelController.resources.getString(decode(""));
         lockColumn = 1;
      }

      offset = lockColumn;
      if(debugMode) {
         this.columnNames = new String[2];
      }

      this.columnNames[0 + offset] = UsersPanelController.resources.getString(decode(""));
      this.columnNames[1 + offset] = UsersPanelController.resources.getString(decode(""));
   }

   public int getColumnCount() {
      return UsersPanelController._access$300(this.controller);
   }

   public int getRowCount() {
      return this.controller.users.size();
   }

   public String getColumnName(int column) {
      return this.columnNames[column];
   }

   public Class getColumnClass(int column) {
      boolean debugMode = AmpController.debugMode;
      int index = UsersPanelController._access$000(this.controller) ? 1 : 0;
      if(!debugMode) {
         if(index == 0) {
            if(UsersPanelController.defaultColumnClass == null) {
               UsersPanelController.defaultColumnClass = UsersPanelController.class$(decode(""));
            }

            return UsersPanelController.defaultColumnClass;
         }

         index = column;
      }

      Class columnClass;
      if(index == UsersPanelController._access$100(this.controller)) {
         columnClass = UsersPanelController.lockColumnClass;
         if(!debugMode && columnClass == null) {
            columnClass = UsersPanelController.class$(decode(""));
            UsersPanelController.lockColumnClass = columnClass;
         }
      } else {
         columnClass = UsersPanelController.defaultColumnClass;
         if(!debugMode && columnClass == null) {
            columnClass = UsersPanelController.class$(decode(""));
            UsersPanelController.defaultColumnClass = columnClass;
         }
      }

      return columnClass;
   }

   public Object getValueAt(int row, int column) {
      boolean debugMode = AmpController.debugMode;
      User user = (User)this.controller.users.elementAt(row);
      int current = UsersPanelController._access$000(this.controller) ? 1 : 0;
      int target;
      if(!debugMode) {
         if(current != 0) {
            current = column;
            target = UsersPanelController._access$100(this.controller);
            if(!debugMode) {
               if(current == target) {
                  return new UsersPanelController$LockStatus(this.controller, user.isLocked());
               }

               current = column;
               target = UsersPanelController._access$200(this.controller);
            }
         } else {
            current = column;
            target = UsersPanelController._access$200(this.controller);
         }
      } else {
         target = UsersPanelController._access$200(this.controller);
      }

      if(!debugMode) {
         if(current == target) {
            return user;
         }

         current = column;
         target = UsersPanelController._access$400(this.controller);
      }

      if(current == target) {
         return user.getAccessLevel();
      } else {
         throw new RuntimeException(UsersPanelController.resources.getString(decode("")));
      }
   }

   // XOR-decodes an obfuscated string literal
   private static String decode(String text) {
      char[] chars = text.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         chars[i] = (char)(chars[i] ^ "\u001d*A6f".charAt(i % 5));
      }

      String result = new String(chars);
      return result;
   }
}
