/*
 * Hosts the device pairing React Native screen, registered under the component name ConfigNetwork,
 * inside a Hilt-injected activity. onCreate builds launch options from the intent with the current
 * color mode, stores them on the delegate, then runs the base creation. The delegate comes from
 * createReactActivityDelegate, which pulls the plugin resource repository from a singleton entry
 * point. A lazily built ActivityComponentManager supplies the Hilt component and the saved-state
 * holder, which onCreateBase fills and onDestroy clears.
 */
package com.zenreno.smart.refactor.ui.netconfig;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.react.RRReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.activity.ActivityInjectorListener;
import com.zenreno.smart.react.RRReactActivityDelegate;
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint;
import com.zenreno.smart.refactor.data.repo.plugins.DevicePairingFeature;
import com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository;
import com.zenreno.smart.refactor.ui.inbox.MultiActivityReactDelegate;
import com.zenreno.smart.utils.AppUiUtils;
import com.zenreno.smart.utils.LogUtils;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import entrypoint.EntryPointAccessor;

import app.logging.Logger2;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public final class ConfigNetworkReactActivity extends RRReactActivity implements GeneratedComponentManagerHolder {

    @Nullable
    @Override
    public final String getMainComponentName() {
        return "ConfigNetwork";
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle options = getIntent().getExtras();
        // Takes the nested bundle under option_bundle when the intent has extras. With no extras
        // or no such entry, a fresh bundle is used so colorMode can still be added.
        Bundle bundle = options != null ? options.getBundle("option_bundle") : null;
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("colorMode", AppUiUtils.isDarkModeEnabled(this) ? "dark" : "light");

        // The cast assumes the base class built an RRReactActivityDelegate. The options are set
        // before onCreateBase, so they are already on the delegate when the base onCreate runs.
        ReactActivityDelegate mDelegate = getMDelegate();
        ((RRReactActivityDelegate) mDelegate).launchOptions = bundle;

        onCreateBase(savedInstanceState);

        // This branch only logs a message and records an exception; the activity is not finished
        // in this method.
        if (getFinishBeforeDelegateCreate()) {
            Logger2.logMessage("ConfigNetworkReactActivity", "onCreate HomeActivityExist false finish self and relaunch app");
            LogUtils.logException("ConfigNetwork", new Exception("ConfigNetwork exception onCreate HomeActivityNotExist"));
        }
    }

    @NonNull
    @Override
    public final ReactActivityDelegate createReactActivityDelegate() {
        DevicePairingFeature pluginConfig = DevicePairingFeature.DEVICE_PAIRING;
        // The repository comes from the application context of the current host returned by
        // ActivityDisplayUtil, not from this activity.
        Context context = ActivityDisplayUtil.getCurrentHost();
        PluginResourceRepository dataHelper = SingletonEntryPoint.class.cast(
            EntryPointAccessor.getEntryPoint(
                context.getApplicationContext(),
                SingletonEntryPoint.class
            )
        ).getDataHelper();
        return new MultiActivityReactDelegate(this, pluginConfig, dataHelper);
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @NonNull
    @Override
    public final String viewName() {
        return "ConfigNetworkReactActivity";
    }

    /**
     * Volatile so the unlocked first read in componentManager sees a fully published manager.
     */
    public volatile ActivityComponentManager componentManagerCache;
    public final Object componentManagerLock = new Object();

    /**
     * Returns the {@link ActivityComponentManager}, created once under double-checked locking.
     */
    @NonNull
    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentManagerLock) {
                // The second check inside the lock stops two threads that both saw null from
                // building two managers.
                if (componentManagerCache == null) {
                    componentManagerCache = new ActivityComponentManager(this);
                }
            }
        }
        return componentManagerCache;
    }

    @NonNull
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    public final void onCreateBase(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // Extras are set only when the holder reports itself invalid, and only after
        // super.onCreate has run.
        if (savedStateHandleHolder.isInvalid()) savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }

    public boolean injected = false;

    {
        // Registered in the instance initializer so the injection listener is attached before the
        // context becomes available during creation.
        addOnContextAvailableListener(
            new ActivityInjectorListener(this, 18));
    }

    @CallSuper
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the saved-state holder after the base teardown has run.
        componentManager().getSavedStateHandleHolder().clear();
    }

}
