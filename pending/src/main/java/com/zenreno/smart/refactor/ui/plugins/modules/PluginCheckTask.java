/*
 * Wraps one of two boolean checks on an RRPluginRuntimeTurboModule as a no-argument function, with
 * the module and string argument captured at construction; type 0 runs checkPrimary and any other
 * value runs checkSecondary.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import kotlin.jvm.functions.Function0;

public final class PluginCheckTask implements Function0 {
   public final int type;
   public final RRPluginRuntimeTurboModule module;
   public final String argument;

   public PluginCheckTask(RRPluginRuntimeTurboModule module, String argument, int type) {
      this.type = type;
      this.module = module;
      this.argument = argument;
   }

   public final Object invoke() {
      Boolean result;
      switch(this.type) {
      case 0:
         result = RRPluginRuntimeTurboModule.checkPrimary(this.module, this.argument);
         break;
      default:
         result = RRPluginRuntimeTurboModule.checkSecondary(this.module, this.argument);
      }

      return result;
   }
}
