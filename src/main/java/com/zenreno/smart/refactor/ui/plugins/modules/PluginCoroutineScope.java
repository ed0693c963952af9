/*
 * Coroutine scope for plugin modules, backed by a main-thread scope, that builds two helpers from
 * the shared React context only on demand. Each helper is created by a LazyHelperFactory on its
 * first getter call and the same instance is returned afterwards.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import com.facebook.react.bridge.ReactApplicationContext;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class PluginCoroutineScope implements CoroutineScope {
   public final CoroutineScope coroutineContext = CoroutineScopeKt.MainScope();
   public final ReactApplicationContext reactContext;
   public final Lazy primaryHelper;
   public final Lazy secondaryHelper;

   public PluginCoroutineScope(ReactApplicationContext reactContext) {
      this.reactContext = reactContext;
      // The factories read reactContext only when a getter first runs, which is after construction
      // has finished.
      this.primaryHelper = LazyKt.lazy(new LazyHelperFactory(this, 0));
      this.secondaryHelper = LazyKt.lazy(new LazyHelperFactory(this, 1));
   }

   @Override
   public CoroutineContext getCoroutineContext() {
      // Delegates to the MainScope field, so every coroutine launched through this object shares
      // that scope's context and job.
      return this.coroutineContext.getCoroutineContext();
   }

   public ReactContextHolder getFacebookProvider() {
      return (ReactContextHolder) this.primaryHelper.getValue();
   }

   public GoogleApiProvider getGoogleProvider() {
      return (GoogleApiProvider) this.secondaryHelper.getValue();
   }
}
