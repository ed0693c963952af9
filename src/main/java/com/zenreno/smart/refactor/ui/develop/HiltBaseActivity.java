/*
 * Shared base that wires several activities into Hilt. The constructor registers an injection
 * listener chosen by variant. The activity component manager is created lazily and backs both
 * componentManager and generatedComponent, and the view model factory is wrapped through Hilt's
 * default factories. onCreate and onDestroy keep the SavedStateHandleHolder in step with the
 * activity's life.
 */
package com.zenreno.smart.refactor.ui.develop;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zenreno.smart.activity.ActivityInjectorListener;
import com.zenreno.smart.refactor.ui.BaseActivity;
import com.zenreno.smart.refactor.ui.qrcode.QRCodeScanActivity;
import com.zenreno.smart.refactor.ui.splash.SplashActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;


public abstract class HiltBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Declared volatile so the double-checked creation in getActivityComponent publishes a fully
     * built manager to other threads.
     */
    public volatile ActivityComponentManager component;
    // selects which concrete activity this base class serves
    public final int variant;
    /**
     * Guards only the one-time creation of component.
     */
    public final Object lock = new Object();
    public boolean injected = false;

    public HiltBaseActivity(int variant) {
        super();
        this.variant = variant;
        // Each branch casts this, so the runtime class must match the variant: 1
        // InboxCheckActivity, 2 QRCodeScanActivity, 3 SplashActivity, any other value
        // BlueProxyCheckActivity (4 ImageSaveActivity). A mismatch throws ClassCastException during construction.
        switch (variant) {
            case 1:
                // Context-available listeners have to be added before the context exists, so
                // registration happens in the constructor. The numeric argument differs per
                // variant and is passed through as is.
                addOnContextAvailableListener(new ActivityInjectorListener(this, 10));
                return;
            case 2:
                addOnContextAvailableListener(new ActivityInjectorListener((QRCodeScanActivity) this, 15));
                return;
            case 3:
                addOnContextAvailableListener(new ActivityInjectorListener((SplashActivity) this, 16));
                return;
            case 4:
                addOnContextAvailableListener(new ActivityInjectorListener(this, 9));
                return;
            default:
                addOnContextAvailableListener(new ActivityInjectorListener(this, 8));
                return;
        }
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        return getActivityComponent();
    }

    public final ActivityComponentManager getActivityComponent() {
        // The second null check inside the lock stops two threads that both saw null from creating
        // two managers.
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = new ActivityComponentManager(this);
                }
            }
        }
        return this.component;
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponent().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate for Hilt's activity factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SavedStateHandleHolder savedStateHandleHolder = getActivityComponent().getSavedStateHandleHolder();
        // Extras from getDefaultViewModelCreationExtras are set only when the holder reports
        // isInvalid; otherwise the holder is left unchanged.
        if (savedStateHandleHolder.isInvalid()) savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing after super.onDestroy releases the holder's saved state for this activity
        // instance.
        getActivityComponent().getSavedStateHandleHolder().clear();
    }
}
