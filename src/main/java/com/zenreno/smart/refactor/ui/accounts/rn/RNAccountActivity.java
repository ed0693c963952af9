/*
 * Hosts the React Native login page inside a Hilt-injected activity. Creation builds launch
 * options from the intent's "option_bundle" plus the current color mode, hands them to the React
 * delegate, then runs base creation and reads the "KEY_FORCE" flag, which onNewIntent refreshes
 * and onDestroy logs. The Hilt component manager is created lazily under a lock and backs
 * injection, the saved state holder and the ViewModel factory. The React delegate is a
 * MultiActivityReactDelegate built with the login page feature and a repository fetched from the
 * application's singleton entry point.
 */
package com.zenreno.smart.refactor.ui.accounts.rn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.facebook.react.RRReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.activity.ActivityInjectorListener;
import com.zenreno.smart.activity.GeneralUtils;
import com.zenreno.smart.react.RRReactActivityDelegate;
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint;
import com.zenreno.smart.refactor.data.repo.plugins.LoginPageFeature;
import com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository;
import com.zenreno.smart.refactor.extensions.WindowExtensionsKt;
import com.zenreno.smart.refactor.ui.inbox.MultiActivityReactDelegate;
import com.zenreno.smart.utils.AppUiUtils;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import entrypoint.EntryPointAccessor;

import app.logging.Logger2;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public final class RNAccountActivity extends RRReactActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked locking in componentManager publishes a fully built manager
     * to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Taken from the "KEY_FORCE" intent extra, false when absent; it is only logged in the code
     * here.
     */
    public boolean forceLogout;
    public boolean injected;

    public RNAccountActivity() {
        this.injected = false;
        // Registered in the constructor so it runs once a context is available, before onCreate.
        addOnContextAvailableListener(new ActivityInjectorListener(this, 17));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Calls the base onCreate, then gives the saved state holder the default ViewModel creation
     * extras if it is not yet valid.
     */
    public final void performCreate(Bundle bundle) {
        super.onCreate(bundle);
        SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        if (savedStateHandleHolder.isInvalid()) savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public final void performDestroy() {
        super.onDestroy();
        // Runs after the base onDestroy so the saved state holder is cleared last.
        componentManager().getSavedStateHandleHolder().clear();
    }

    @Override
    public final ReactActivityDelegate createReactActivityDelegate() {
        LoginPageFeature feature = LoginPageFeature.LOGIN_PAGE;
        // The repository is looked up through the application context of the current host rather
        // than this activity.
        Context context = ActivityDisplayUtil.getCurrentHost();
        Context applicationContext = context.getApplicationContext();
        PluginResourceRepository repo = ((SingletonEntryPoint) EntryPointAccessor.getEntryPoint(applicationContext, SingletonEntryPoint.class)).getDataHelper();
        final MultiActivityReactDelegate multiActivityReactDelegate = new MultiActivityReactDelegate(this, feature, repo);
        return multiActivityReactDelegate;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final String getMainComponentName() {
        // Name of the React component this activity renders.
        return "LoginPage";
    }

    @Override
    public final boolean ifCheckHomeExist() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        Bundle launchOptions;
        // Falls back to an empty bundle when the intent has no extras or no "option_bundle", so
        // the color mode can always be added.
        if (extras == null || (launchOptions = extras.getBundle("option_bundle")) == null) {
            launchOptions = new Bundle();
        }
        // Pass the current color mode to the React login page.
        launchOptions.putString("colorMode", AppUiUtils.isNightModeResources(getResources()) ? "dark" : "light");
        // Options are assigned to the delegate before performCreate, which runs the base onCreate,
        // so they are already in place during base creation.
        ReactActivityDelegate delegate = getMDelegate();
        delegate.getClass();
        ((RRReactActivityDelegate) delegate).launchOptions = launchOptions;
        performCreate(savedInstanceState);
        Intent intent = getIntent();
        intent.getClass();
        // Read after base creation; a missing extra yields false.
        this.forceLogout = intent.getBooleanExtra("KEY_FORCE", false);
        WindowExtensionsKt.setupEdgeToEdge(this);
        Logger2.debug("RNAccountActivity", "onCreate");
    }

    @Override
    public final void onDestroy() {
        performDestroy();
        GeneralUtils.logBoolean("onDestroy: mForceLogout = ", this.forceLogout, "RNAccountActivity");
    }

    @Override
    public final void onNewIntent(Intent intent) {
        intent.getClass();
        super.onNewIntent(intent);
        // Updates the flag for an intent delivered to an existing instance, so onDestroy logs the
        // latest value.
        this.forceLogout = intent.getBooleanExtra("KEY_FORCE", false);
    }

    @Override
    public final String viewName() {
        return "RNAccountActivity";
    }
}
