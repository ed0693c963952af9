/*
 * Shows the "MessageApp" React component in an activity that also manages its own Hilt activity
 * component. onCreate reads an optional "page" extra and stores launch options on the delegate
 * before the superclass creation runs. createReactActivityDelegate gets the plugin resource
 * repository through a singleton entry point, and onStart marks the home inbox dot as read each
 * time the activity starts.
 */
package com.zenreno.smart.refactor.ui.inbox;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.Oooo000_2;

import com.facebook.react.RRReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.activity.ActivityInjectorListener;
import com.zenreno.smart.react.RRReactActivityDelegate;
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint;
import com.zenreno.smart.refactor.data.repo.plugins.MessageCenterFeature;
import com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository;
import com.zenreno.smart.refactor.ui.home.HomeInboxViewModel;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import entrypoint.EntryPointAccessor;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;


import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.remote.proxy.PrimitiveSerialDescriptors;

public final class MessageCenterActivity extends RRReactActivity implements GeneratedComponentManagerHolder {

    public static final int DEFAULT_INDEX = 0;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    /**
     * Holds a kotlin Lazy made with LazyThreadSafetyMode.NONE, so its value is computed without
     * locking; onStart, which runs on the main thread, casts it to HomeInboxViewModel.
     */
    public final Object homeControllerLazy;

    public MessageCenterActivity() {
        super();

        homeControllerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Oooo000_2(this, 13));

        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available during creation.
        addOnContextAvailableListener(new ActivityInjectorListener(this, 12));

    }
    /**
     * Runs the superclass onCreate, then gives the saved-state holder the default creation extras
     * only if it is invalid; onCreate calls it only after the launch options are set.
     */
    public final void performCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        if (savedStateHandleHolder.isInvalid()) savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final String getMainComponentName() {
        return "MessageApp";
    }

    @NonNull
    @Override
    public final ReactActivityDelegate createReactActivityDelegate() {
        final MessageCenterFeature repository = MessageCenterFeature.MESSAGE_CENTER;
        // The entry point comes from the application of the current host given by
        // ActivityDisplayUtil, not from this activity's component.
        var hilt = (SingletonEntryPoint) EntryPointAccessor.fromApplication(ActivityDisplayUtil.getCurrentHost().getApplicationContext(), SingletonEntryPoint.class);
        PluginResourceRepository resourceRepository = hilt.getDataHelper();
        // Passing this activity selects the delegate's message-center constructor, which uses type
        // 0 and the "MessageApp" component.
        return new MultiActivityReactDelegate(this, repository, resourceRepository);
    }
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        final Intent intent = getIntent();
        // pageName stays null when there is no intent, no extras, or no "page" key; the launch
        // options are still built with the colour mode.
        String pageName = null;
        if (intent != null) {
            final Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Page requested by the caller, handed to React as launch options
                pageName = bundle.getString("page");
            }
        }

        // The options go on the delegate before performCreate so they are already set when the
        // superclass onCreate runs.
        Bundle bundle= buildLaunchOptions(pageName);
        ((RRReactActivityDelegate) getMDelegate()).launchOptions = bundle;
        performCreate(savedInstanceState);
    }

    @Override
    public final String viewName() {
        return "MessageCenterActivity";
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the holder after the superclass teardown has finished with it.
        componentManager().getSavedStateHandleHolder().clear();
    }

    @Override
    public final void onStart() {
        super.onStart();

         ((HomeInboxViewModel) ((Lazy) homeControllerLazy).getValue()).homeInboxDotRead();

    }

    /** Launch options of the message bundle: the page to open, when given, and the colour mode. */
    private Bundle buildLaunchOptions(String pageName) {
        // For example, a "page" extra of "x" in dark mode gives {page: "x", colorMode: "dark"},
        // and no page in light mode gives only {colorMode: "light"}.
        Bundle options = new Bundle();
        if (pageName != null) {
            options.putString("page", pageName);
        }
        options.putString("colorMode", com.zenreno.smart.utils.AppUiUtils.isDarkModeEnabled(this) ? "dark" : "light");
        return options;
    }
}
