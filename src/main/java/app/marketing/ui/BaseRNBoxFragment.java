/*
 * Gives a React fragment Hilt-style dependency injection: a component manager is created lazily
 * and thread-safely, the fragment's context and layout inflater are wrapped with it, and injection
 * into the fragment runs on the first attach. Both onAttach overloads call initContext before
 * injecting, so the wrapped context exists by the time the generated component is used, and the
 * injected flag keeps a second attach from injecting twice.
 */
package app.marketing.ui;

import decrypt.SecretDecryptUtils;

import app.decode.AbstractDecoder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.facebook.react.RRReactFragment;
import com.zenreno.smart.refactor.ui.plugins.fragment.IntelligentRNBoxFragment_GeneratedInjector;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.logging.Logger2;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BaseRNBoxFragment extends RRReactFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    /**
     * Volatile so the double-checked creation in componentManager() publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager manager;
    /**
     * Read by getContext: when true, the wrapper is returned even while super.getContext() is
     * null.
     */
    public boolean hasParentContext = false;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        if (this.manager == null) {
            synchronized (this.lock) {
                // Re-checked under the lock because another thread may have created the manager
                // while this one waited.
                if (this.manager == null) {
                    this.manager = new FragmentComponentManager(this);
                }
            }
        }
        return this.manager;
    }

    public final void initContext() {
        // Wrapper and flag are computed only on the first call; later calls keep the existing
        // wrapper.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasParentContext = SecretDecryptUtils.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach the parent context is null, so this yields null unless hasParentContext
        // was set.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Logger2.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        // A repeat attach to a different activity than the one behind the existing wrapper passes
        // false to the state check.
        if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
            sameActivity = false;
        }
        AbstractDecoder.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((IntelligentRNBoxFragment_GeneratedInjector) generatedComponent()).injectFragment((ReactPluginFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clone the inflater onto a component wrapper so views inflated through it see a context
        // wrapped for this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((IntelligentRNBoxFragment_GeneratedInjector) generatedComponent()).injectFragment((ReactPluginFragment) this);
    }
}
