/*
 * Runs one PluginSDKModule page or device action as a Runnable, choosing the static method by an
 * index fixed at construction; any index other than 0–5 reloads an RRPluginMultiModule instead.
 */
package com.zenreno.smart.react;

import com.facebook.react.bridge.ReactContextBaseJavaModule;

public final class PluginModuleTask implements Runnable {
   public final int methodIndex;
   public final ReactContextBaseJavaModule module;

   public PluginModuleTask(ReactContextBaseJavaModule module, int methodIndex) {
      this.methodIndex = methodIndex;
      this.module = module;
   }

   @Override
   public final void run() {
      switch (this.methodIndex) {
         case 0:
            // Indices 0–5 cast module to PluginSDKModule, so building such a task with another
            // module type throws ClassCastException when it runs.
            PluginSDKModule.runDeleteDevice((PluginSDKModule) module);
            break;
         case 1:
            PluginSDKModule.runChangeDeviceName((PluginSDKModule) module);
            break;
         case 2:
            PluginSDKModule.runCloseCurrentPage((PluginSDKModule) module);
            break;
         case 3:
            PluginSDKModule.runSetDevicePicturePage((PluginSDKModule) module);
            break;
         case 4:
            PluginSDKModule.runDeviceSharePage((PluginSDKModule) module);
            break;
         case 5:
            PluginSDKModule.runDeviceUpgradePage((PluginSDKModule) module);
            break;
         // The default branch casts to RRPluginMultiModule instead, so every caller must match the
         // module type to the index.
         default:
            RRPluginMultiModule.reloadFromTask((RRPluginMultiModule)module);
            break;
      }
   }
}
