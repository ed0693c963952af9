/*
 * Gives a message fragment Hilt support. On the first attach it wraps the base context, lazily
 * creates one component manager that is shared across threads, and injects the fragment once as a
 * MessageCenterFragment. getContext and the layout inflater both hand out the wrapped context, so
 * views and lookups resolve through the fragment's component.
 */
package com.zenreno.smart.refactor.ui.inbox;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider$Factory;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class HiltMessageFragment extends com.facebook.react.OooOOOO_2 implements GeneratedComponentManagerHolder {
  /**
   * Created once in ensureComponentManager and returned by getContext from then on.
   */
  public dagger.hilt.android.internal.managers.OooOO0_2 contextWrapper;

  /**
   * Records a check on the base context, made when the wrapper was built, and getContext uses it
   * to decide whether to return null.
   */
  public boolean contextAvailable;

  /**
   * volatile is needed for the double-checked creation below, so other threads see a fully built
   * manager rather than a partly built one.
   */
  public volatile dagger.hilt.android.internal.managers.OooO0o_2 holderManager;

  public final Object componentLock = new Object();

  /**
   * Both attach paths check and set this flag, so injection runs at most once even when both are
   * called.
   */
  public boolean injected = false;

  // Wraps the base context once so that Hilt can resolve the fragment's component.
  private void ensureComponentManager() {
    // Only the first call builds the wrapper, and later calls keep it even if the base context
    // changes.
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = new dagger.hilt.android.internal.managers.OooOO0_2(context, this);
      contextAvailable = com.google.android.gms.internal.location.o0OoOo0_2.Oooo00o(super.getContext());
    }
  }

  @Override
  public final Object OooOoo() {
    // Uses double-checked locking on componentLock, which o000oOoO shares, so both methods end up
    // with the same single manager.
    if (holderManager == null) {
      synchronized (componentLock) {
        if (holderManager == null) {
          holderManager = new dagger.hilt.android.internal.managers.OooO0o_2(this);
        }
      }
    }
    return holderManager.OooOoo();
  }

  @Override
  public final Context getContext() {
    // Returns null before any wrapper is built when there is no base context and the flag is
    // false.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    ensureComponentManager();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider$Factory Oooo0() {
    return com.google.firebase.crashlytics.internal.common.OooOO0_2.OooOooo(this, super.Oooo0());
  }

  @Override
  public final GeneratedComponentManager o000oOoO() {
    if (holderManager == null) {
      synchronized (componentLock) {
        if (holderManager == null) {
          holderManager = new dagger.hilt.android.internal.managers.OooO0o_2(this);
        }
      }
    }
    return holderManager;
  }

  @Override
  public final void o00O0O(Activity activity) {
    this.o00000oO = true;
    dagger.hilt.android.internal.managers.OooOO0_2 wrapper = contextWrapper;
    // Passes when no wrapper exists yet or the wrapper's base context is this same activity, and
    // its message refers to onAttach being called again with a different context.
    com.fasterxml.jackson.annotation.OooO0OO_2.OooOo00(wrapper == null || dagger.hilt.android.internal.managers.OooO0o_2.OooO0O0(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    if (!injected) {
      injected = true;
      // The manager's result is cast to the generated injector, and this is cast to
      // MessageCenterFragment, so any other subclass fails here with ClassCastException.
      MessageCenterFragment_GeneratedInjector injector = ((MessageCenterFragment_GeneratedInjector)OooOoo());
      injector.inject((MessageCenterFragment) this);
    }
  }

  @Override
  public final void o00Oo0(Context context) {
    // The base attach runs first, so super.getContext() is set before the wrapper reads it.
    super.o00Oo0(context);
    ensureComponentManager();
    if (!injected) {
      injected = true;
      MessageCenterFragment_GeneratedInjector injector = ((MessageCenterFragment_GeneratedInjector)OooOoo());
      injector.inject((MessageCenterFragment) this);
    }
  }

  @Override
  public final LayoutInflater o0ooOO0(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.o0ooOO0(savedInstanceState);
    // Clones the inflater around a wrapper so that inflated views get a context tied to this
    // fragment.
    return baseInflater.cloneInContext(new dagger.hilt.android.internal.managers.OooOO0_2(baseInflater, this));
  }
}
