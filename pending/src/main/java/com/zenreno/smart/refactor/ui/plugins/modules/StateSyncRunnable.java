/*
 * Runnable that changes tab bar visibility for an RRPluginStateSyncTurboModule: type 0 hides it
 * and any other type shows it, each through the module's static UI-thread helper.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

public final class StateSyncRunnable implements Runnable {
   public final int type;
   public final RRPluginStateSyncTurboModule module;

   public StateSyncRunnable(RRPluginStateSyncTurboModule module, int type) {
      this.type = type;
      this.module = module;
   }

   public void run() {
      switch(this.type) {
      case 0:
         RRPluginStateSyncTurboModule.hideTabbarOnUiThread(this.module);
         break;
      default:
         RRPluginStateSyncTurboModule.showTabbarOnUiThread(this.module);
      }

   }
}
