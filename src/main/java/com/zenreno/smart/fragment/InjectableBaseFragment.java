/*
 * Hooks the fragment into Hilt. It builds one FragmentComponentManager lazily and wraps the host
 * context, so getContext and inflated views see the component context. It runs the component step
 * once on first attach. Both onAttach overloads call ensureComponentManager before reading the
 * component.
 */
package com.zenreno.smart.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.decode.AbstractDecoder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import decrypt.SecretDecryptUtils;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.logging.Logger2;

/**
 * Base fragment that wraps its context in a ContextWrapper and injects once on first
 * attach.
 */
public abstract class InjectableBaseFragment extends BaseFragment implements GeneratedComponentManagerHolder {

    // Context handed out by getContext(), wrapping the host context for injection
    public ContextWrapper componentContext;

    /**
     * Volatile so that the unlocked read in componentManager sees a fully built manager from any
     * thread.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Set from SecretDecryptUtils when the wrapper is made. When true, getContext keeps returning
     * the wrapper even after the host context is gone.
     */
    public boolean contextReady = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock after the first call, and the
        // inner check stops two threads that both saw null from building two managers.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager;
    }

    public final void ensureComponentManager() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = SecretDecryptUtils.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, and after detach unless contextReady is true, this returns null as a
        // plain Fragment would.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            ensureComponentManager();
            return componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Logger2.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Throws if the fragment is attached again to a different activity than its existing
        // wrapper holds. The first attach passes because the wrapper is still null.
        AbstractDecoder.Companion.checkState(
                wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureComponentManager();
        if (!injected) {
            // The injected flag keeps this to one run across both overloads. The cast throws
            // ClassCastException unless the generated component implements
            // MallFragment_GeneratedInjector.
            injected = true;
            ((MallFragment_GeneratedInjector) this.generatedComponent())
                    .getClass();
        }
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating with the cloned inflater gives the fragment's views the component wrapper
        // rather than the bare host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            ((MallFragment_GeneratedInjector) this.generatedComponent())
                    .getClass();
        }
    }
}
