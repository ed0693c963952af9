/*
 * Hilt wiring for the devices fragment. Both onAttach overloads follow the same order: call super,
 * build the wrapped context, then inject once. getContext and layout inflation both hand out
 * contexts wrapped by FragmentComponentManager. View models get Hilt's fragment factory layered
 * over the default factory.
 */
package com.zenreno.smart.refactor.ui.devices;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import com.zenreno.smart.refactor.ui.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base class for {@link DevicesFragmentV2}: wraps the fragment context in a component
 * context and injects the fragment's dependencies when it is attached.
 */
public abstract class DevicesFragmentBase extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Set from the get-context fix flag. When true, getContext keeps returning the cached wrapper
   * even after super.getContext() becomes null.
   */
  public boolean contextInitialized = false;

  public ContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking on a volatile field, so only one FragmentComponentManager is built even when
    // several threads call this.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  public final void initializeContext() {
    // Only the first call builds the wrapper, and later calls reuse it. This ties the fragment to
    // the activity it first attached to.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null only when the fragment has no base context and the fix flag was not set.
    // Otherwise the cached wrapper is returned, and it is built here if needed.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater into a wrapped context makes views inflated for this fragment see the
    // component context too.
    return inflater
        .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Attaching again to a different activity fails this check, because the cached wrapper still
    // points at the first activity.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    // injected is set before the call, so injection runs once across both onAttach overloads.
    if (!injected) {
      injected = true;
      ((DevicesFragmentV2_GeneratedInjector) generatedComponent()).injectDevicesFragmentV2((DevicesFragmentV2) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    if (!injected) {
      injected = true;
      ((DevicesFragmentV2_GeneratedInjector) generatedComponent()).injectDevicesFragmentV2((DevicesFragmentV2) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the default one, so view models requested without an explicit
    // factory go through Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
