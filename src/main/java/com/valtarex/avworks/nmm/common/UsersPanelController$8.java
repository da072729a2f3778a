package com.valtarex.avworks.nmm.common;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

class UsersPanelController$8 extends DefaultTableCellRenderer {
   private final UsersPanelController controller;
   UsersPanelController$8(UsersPanelController controller) {
      super();
      this.controller = controller;
   }

   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      boolean debugMode = AmpController.debugMode;
      UsersPanelController$8 renderer = this;
      if(!debugMode) {
         super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
         if(value != null) {
            if(value instanceof UsersPanelController$LockStatus) {
               ImageIcon icon = this.controller.unlockedIcon;
               this.setHorizontalAlignment(2);
               int state = ((UsersPanelController$LockStatus)value).getState();
               if(!debugMode) {
                  if(state == 1) {
                     if(isSelected) {
                        icon = this.controller.lockedSelectedIcon;
                        if(debugMode) {
                           icon = this.controller.lockedIcon;
                        }
                     } else {
                        icon = this.controller.lockedIcon;
                     }
                  }

                  this.setIcon(icon);
                  this.setText("");
               }

               if(debugMode) {
                  this.setHorizontalAlignment(2);
                  this.setIcon(null);
                  this.setText(value.toString());
               }
            } else {
               this.setHorizontalAlignment(2);
               this.setIcon(null);
               this.setText(value.toString());
            }
         }

         renderer = this;
      }

      boolean focused = hasFocus;
      Border border;
      if(!debugMode) {
         if(!focused) {
            border = DefaultTableCellRenderer.noFocusBorder;
            renderer.setBorder(border);
            return this;
         }

         focused = table.getRowSelectionAllowed();
      }

      if(focused) {
         border = UIManager.getBorder(decode(""));
      } else {
         border = DefaultTableCellRenderer.noFocusBorder;
      }

      renderer.setBorder(border);
      return this;
   }

   // XOR-decodes an obfuscated string literal
   private static String decode(String text) {
      char[] chars = text.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         chars[i] = (char)(chars[i] ^ "~Ql\n&".charAt(i % 5));
      }

      String result = new String(chars);
      return result;
   }
}
