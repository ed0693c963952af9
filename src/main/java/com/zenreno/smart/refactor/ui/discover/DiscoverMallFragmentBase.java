/*
 * Supplies Hilt dependency-injection plumbing for DiscoverMallFragment. It lazily creates a single
 * FragmentComponentManager and wraps the fragment's context and layout inflater in a
 * component-aware wrapper. It also routes default ViewModel creation through Hilt's fragment
 * factory. On attach it builds the context wrapper first and then looks up the generated component
 * once, and getContext and onGetLayoutInflater rely on that wrapper existing.
 */
package com.zenreno.smart.refactor.ui.discover;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

import com.zenreno.smart.fragment.BaseFragment;

public abstract class DiscoverMallFragmentBase extends BaseFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    /**
     * Volatile so that the unsynchronized first null check in componentManager sees a manager that
     * another thread has fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean contextCreated = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // This is double-checked locking: the second check, made under componentLock, stops two
        // racing threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Context getContext() {
        // Returns null only while the platform context is null and contextCreated is false. When
        // contextCreated was set because the get-context fix is disabled, the existing wrapper
        // keeps being returned.
        if (super.getContext() == null && !this.contextCreated) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records whether the get-context fix is disabled, which getContext reads once the
            // platform context is gone.
            this.contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentContext;
        // Fails if a wrapper already exists for a different activity, since the cached wrapper
        // stays bound to the first host.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        // The injected flag makes the component lookup run once, even if both onAttach overloads
        // are called.
        if (!this.injected) {
            this.injected = true;
            DiscoverMallFragment_GeneratedInjector discoverMallFragment_GeneratedInjector = (DiscoverMallFragment_GeneratedInjector) generatedComponent();
            DiscoverMallFragment discoverMallFragment = (DiscoverMallFragment) this;
            discoverMallFragment_GeneratedInjector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!this.injected) {
            this.injected = true;
            DiscoverMallFragment_GeneratedInjector discoverMallFragment_GeneratedInjector = (DiscoverMallFragment_GeneratedInjector) generatedComponent();
            DiscoverMallFragment discoverMallFragment = (DiscoverMallFragment) this;
            discoverMallFragment_GeneratedInjector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflating through a clone bound to the component wrapper gives the inflated views the
        // Hilt-aware context instead of the plain one.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
