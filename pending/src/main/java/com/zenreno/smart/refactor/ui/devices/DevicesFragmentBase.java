package com.zenreno.smart.refactor.ui.devices;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.decode.AbstractDecoder;
import com.zenreno.smart.refactor.ui.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import decrypt.SecretDecryptUtils;
import logging.Logger2;
import managers.ComponentContextWrapper;
import managers.ComponentManager;

/**
 * Hilt base class for {@link DevicesFragmentV2}: wraps the fragment context in a component
 * context and injects the fragment's dependencies when it is attached.
 */
public abstract class DevicesFragmentBase extends BaseFragment implements GeneratedComponentManagerHolder {
  public boolean contextInitialized = false;

  public ComponentContextWrapper componentContext;

  public volatile ComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ComponentManager componentManager() {
    // Double-checked locking on a volatile field, so only one ComponentManager is built even when
    // several threads call this.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  public final void initializeContext() {
    // The wrapper is built once and later calls keep it. contextInitialized comes from a check on
    // the raw context and lets getContext return the wrapper even when the raw context is null.
    if (componentContext == null) {
      componentContext = new ComponentContextWrapper(super.getContext(), this);
      contextInitialized = SecretDecryptUtils.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null only if there is no raw context and the flag is unset. Otherwise it returns the
    // wrapped component context, not the raw one.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater
        .cloneInContext(new ComponentContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ComponentContextWrapper wrapper = componentContext;
    // The wrapper is kept across attaches, so a later attach must come from the same activity. A
    // retained fragment would otherwise keep the old activity's context.
    AbstractDecoder.checkState(
        wrapper == null || ComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    // Both onAttach overloads may run; the flag limits injection to one call.
    if (!injected) {
      injected = true;
      ((DevicesFragmentV2_GeneratedInjector) generatedComponent()).inject((DevicesFragmentV2) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    if (!injected) {
      injected = true;
      ((DevicesFragmentV2_GeneratedInjector) generatedComponent()).inject((DevicesFragmentV2) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Logger2.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
