package com.zenreno.smart.refactor.ui.plugins.modules;

import com.facebook.react.bridge.ReactApplicationContext;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

/**
 * Both helpers are built lazily on first access, so building the scope creates neither.
 */
public final class PluginCoroutineScope implements CoroutineScope {
   public final kotlinx.coroutines.internal.OooO0o_2 coroutineContext = kotlinx.coroutines.o0O0O00.OooO0O0();
   public final ReactApplicationContext reactContext;
   public final Lazy primaryHelper;
   public final Lazy secondaryHelper;

   public PluginCoroutineScope(ReactApplicationContext reactContext) {
      this.reactContext = reactContext;
      this.primaryHelper = LazyKt.lazy(new LazyHelperFactory(this, 0));
      this.secondaryHelper = LazyKt.lazy(new LazyHelperFactory(this, 1));
   }

   @Override
   public CoroutineContext getCoroutineContext() {
      // The scope's context comes from the field set at construction.
      return this.coroutineContext.Ooooooo;
   }
}
