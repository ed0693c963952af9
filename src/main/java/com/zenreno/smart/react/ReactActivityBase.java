/*
 * Gives the React activity Hilt support. It lazily creates one ActivityComponentManager, exposes
 * that manager's generated component, and registers an injector listener that runs once a context
 * is available. It also ties the saved-state handle holder to the lifecycle, setting its extras in
 * onCreate and clearing it in onDestroy. The view model factory is wrapped by
 * Logger2.getActivityFactory.
 */
package com.zenreno.smart.react;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.facebook.react.RRReactActivity;
import com.zenreno.smart.activity.ActivityInjectorListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.logging.Logger2;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class ReactActivityBase extends RRReactActivity implements GeneratedComponentManagerHolder {
    public final Object componentLock = new Object();
    public boolean injected = false;
    public volatile ActivityComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check under componentLock keeps two threads from each creating
        // one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Logger2.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public ReactActivityBase() {
        // The cast to RNActivity means a subclass that is not an RNActivity throws
        // ClassCastException during construction.
        addOnContextAvailableListener(new ActivityInjectorListener((RNActivity) this, 5));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are set only when the holder reports itself invalid, after super.onCreate, so a
        // holder that is already valid keeps its state.
        dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder(); if (savedStateHandleHolder.isInvalid()) savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs before the holder is cleared.
        componentManager().getSavedStateHandleHolder().clear();
    }
}
