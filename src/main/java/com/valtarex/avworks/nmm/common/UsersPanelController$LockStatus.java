package com.valtarex.avworks.nmm.common;

class UsersPanelController$LockStatus implements Comparable {
   protected boolean locked;
   protected int state;
   private final UsersPanelController controller;

   public UsersPanelController$LockStatus(UsersPanelController controller, boolean locked) {
      boolean debugMode = AmpController.debugMode;
      this.controller = controller;
      this.locked = locked;
      UsersPanelController$LockStatus status = this;
      if(!debugMode) {
         if(this.locked) {
            this.state = 1;
            if(!debugMode) {
               return;
            }
         }

         status = this;
      }

      status.state = 2;
   }

   public int getState() {
      return this.state;
   }

   public void setState(int state) {
      this.state = state;
   }

   public int compareTo(Object other) {
      boolean debugMode = AmpController.debugMode;
      int result = other instanceof UsersPanelController$LockStatus ? 1 : 0;
      if(!debugMode) {
         if(result != 0) {
            UsersPanelController$LockStatus status = (UsersPanelController$LockStatus)other;
            int otherState = status.state;
            int ownState = this.state;
            if(!debugMode) {
               if(otherState > ownState) {
                  return -1;
               }

               otherState = status.state;
               if(debugMode) {
                  return otherState;
               }

               ownState = this.state;
            }

            if(otherState < ownState) {
               return 1;
            }

            otherState = 0;
            return otherState;
         }

         result = 0;
      }

      return result;
   }
}
