/*
 * Abstract React fragment base that wires Hilt injection into the fragment lifecycle. A
 * FragmentComponentManager, built once under double-checked locking, supplies the component.
 * getContext and onGetLayoutInflater hand out Hilt context wrappers over the parent context. Both
 * onAttach overloads create the cached wrapper and inject members once, through the
 * PersonalCenterFragment injector.
 */
package com.zenreno.smart.refactor.ui.personal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import com.facebook.react.RRReactFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.flags.FragmentGetContextFix;


import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseHiltReactFragment extends RRReactFragment implements GeneratedComponentManagerHolder {
    // {@link ContextWrapper} is cached here after first creation in {@link #getContext()}
    public ContextWrapper contextWrapper;
    /**
     * Set once, together with the wrapper, from FragmentGetContextFix. When true, getContext keeps
     * returning the cached wrapper even after the parent context is gone.
     */
    public boolean hasParentContext = false;

    public volatile FragmentComponentManager componentManagerCache;
    public final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentManagerLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerCache;
    }

    public final void initContextWrapper() {
        // Builds the wrapper only on the first call, so later calls keep the wrapper made over the
        // first parent context.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless hasParentContext was set; otherwise the wrapper is
        // created on demand and returned.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a Hilt wrapper so inflation uses the fragment's component-aware
        // context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Throws if the fragment is attached again to an activity other than the one its cached
        // wrapper was built from.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContextWrapper();
        // The injected flag makes injection run once even if both onAttach overloads are called.
        // The casts require this instance to be a PersonalCenterFragment, or a ClassCastException
        // follows.
        if (!injected) {
            injected = true;
            ((PersonalCenterFragment_GeneratedInjector) generatedComponent())
                    .injectFragment((PersonalCenterFragment) this);
        }
    }

    @Override
    @CallSuper
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((PersonalCenterFragment_GeneratedInjector) generatedComponent())
                    .injectFragment((PersonalCenterFragment) this);
        }
    }
    public boolean injected = false;
}
