package com.zenreno.smart.refactor.ui.plugins.modules;

import kotlin.jvm.functions.Function0;

public final class LazyHelperFactory implements Function0 {
   public final int type;
   public final PluginCoroutineScope owner;

   public LazyHelperFactory(PluginCoroutineScope owner, int type) {
      this.type = type;
      this.owner = owner;
   }

   public Object invoke() {
      // Type 0 builds a ReactContextHolder and any other type builds a
      // GoogleApiProvider, each from the owner's context.
      switch(this.type) {
      case 0:
         return new ReactContextHolder(this.owner.reactContext);
      default:
         return new GoogleApiProvider(this.owner.reactContext);
      }
   }
}
