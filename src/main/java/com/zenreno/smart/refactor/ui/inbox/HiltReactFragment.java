/*
 * Gives a React fragment Hilt injection by wrapping its context in a component-aware
 * ContextWrapper and building a FragmentComponentManager lazily under a lock. Either attach
 * overload creates the wrapper on first use and injects the fragment through
 * MessageCenterFragment_GeneratedInjector, at most once per instance. getContext and
 * onGetLayoutInflater hand the wrapped context out, so views and lookups reach the fragment
 * component. The default view-model factory is routed through Hilt as well.
 */
package com.zenreno.smart.refactor.ui.inbox;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.react.RRReactFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;


import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/* Hilt injection base for MessageCenterFragment */
public abstract class HiltReactFragment extends RRReactFragment implements GeneratedComponentManagerHolder {

    /**
     * Created once by initComponentContext and reused afterwards; it stays null until the first
     * attach or getContext call that finds a host context.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Holds isFragmentGetContextFixDisabled; while it is false, getContext returns null once the
     * fragment has no host context.
     */
    public boolean contextReady = false;
    public final Object componentManagerLock = new Object();
    /**
     * Shared by both onAttach overloads, so injection runs once even if both are called for one
     * attach.
     */
    public boolean injected = false;

    public HiltReactFragment() {
        super();

    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            Context base = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(base, this);
            // Evaluated only on the call that builds the wrapper, so later changes to the flag do
            // not affect this fragment.
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // For example, after detach super.getContext() is null: with contextReady false this
        // returns null, and with it true the old wrapper is still returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    @Deprecated
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // A fragment reattached to a different activity would keep a wrapper bound to the old one,
        // so checkState throws IllegalStateException instead.
        boolean sameActivity = componentContext == null
                || FragmentComponentManager.findActivity(componentContext) == activity;
        Preconditions.checkState(
                sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            ((MessageCenterFragment_GeneratedInjector) generatedComponent()).inject((MessageCenterFragment) this);
        }
    }



    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory so view models created for this fragment can
        // receive Hilt-provided dependencies.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone's context is the component wrapper, so views inflated through it see the
        // fragment component.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            ((MessageCenterFragment_GeneratedInjector) generatedComponent()).inject((MessageCenterFragment) this);
        }
    }
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field lets threads see a published manager without
        // locking, and the second check inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }
}
