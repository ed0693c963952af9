/*
 * React Native screen that hosts the component named Test and gets its Hilt component from a
 * lazily built ActivityComponentManager. onCreate builds launch options from the intent's
 * option_bundle extra, adds colorMode, and hands them to the RRReactActivityDelegate before the
 * superclass onCreate runs. The constructor registers ActivityInjectorListener kind 4 as a
 * context-available listener, which ComponentActivity runs before onCreate. onDestroy clears the
 * saved-state holder that onCreateInternal prepared.
 */
package com.zenreno.smart.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.facebook.react.RRReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.zenreno.smart.react.RRReactActivityDelegate;
import com.zenreno.smart.refactor.extensions.WindowExtensionsKt;
import com.zenreno.smart.utils.AppUiUtils;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.logging.Logger2;

public final class RNTestActivity extends RRReactActivity implements GeneratedComponentManagerHolder {
    /**
     * The field is volatile so the double-checked creation in componentManager hands other threads
     * a fully built manager. lock guards that creation.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public RNTestActivity() {
        addOnContextAvailableListener(new ActivityInjectorListener(this, 4));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Runs the superclass onCreate, then gives the saved-state holder the default view-model
     * creation extras when it is invalid. onCreate calls this only after the delegate's launch
     * options are set.
     */
    public final void onCreateInternal(Bundle bundle) {
        super.onCreate(bundle);
        dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder(); if (savedStateHandleHolder.isInvalid()) savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The first null test skips the lock once the manager exists. The second test, inside the
        // lock, stops two threads from each building one.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegateImpl(this);
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Logger2.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final String getMainComponentName() {
        return "Test";
    }

    @Override
    public final boolean ifCheckHomeExist() {
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Bundle extras = getIntent().getExtras();
        // Missing extras or a missing option_bundle fall back to an empty Bundle, so colorMode is
        // always added.
        Bundle launchOptions = extras != null ? extras.getBundle("option_bundle") : null;
        if (launchOptions == null) {
            launchOptions = new Bundle();
        }
        // colorMode is "dark" when AppUiUtils reports dark mode and "light" otherwise.
        launchOptions.putString("colorMode", AppUiUtils.isDarkModeEnabled(this) ? "dark" : "light");
        ReactActivityDelegate mDelegate = getMDelegate();
        mDelegate.getClass();
        ((RRReactActivityDelegate) mDelegate).launchOptions = launchOptions;
        onCreateInternal(bundle);
        Intent intent = getIntent();
        intent.getClass();
        intent.getBooleanExtra("KEY_FORCE", false);
        WindowExtensionsKt.setupEdgeToEdge(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the saved-state holder after the superclass teardown.
        componentManager().getSavedStateHandleHolder().clear();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        intent.getClass();
        super.onNewIntent(intent);
        intent.getBooleanExtra("KEY_FORCE", false);
    }

    @Override
    public final String viewName() {
        return "RNTestActivity";
    }
}
