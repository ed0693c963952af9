/*
 * Hosts the inner feedback React Native screen, registered as INNER_FEEDBACK, inside a
 * Hilt-injected activity. Unlike the network setup activity, onCreate passes straight to
 * onCreateBase without building launch options. createReactActivityDelegate pairs the
 * INNER_FEEDBACK feature with the plugin resource repository fetched from a singleton entry point.
 * A lazily built ActivityComponentManager supplies the Hilt component and the saved-state holder,
 * which onCreateBase fills and onDestroy clears.
 */
package com.zenreno.smart.refactor.ui.personal;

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
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint;
import com.zenreno.smart.refactor.data.repo.plugins.InnerFeedbackFeature;
import com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository;
import com.zenreno.smart.refactor.ui.inbox.MultiActivityReactDelegate;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import entrypoint.EntryPointAccessor;


import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public final class InnerFeedbackReactActivity extends RRReactActivity implements GeneratedComponentManagerHolder {

    @Nullable
    @Override
    public final String getMainComponentName() {
        return "INNER_FEEDBACK";
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        onCreateBase(savedInstanceState);
    }

    @NonNull
    @Override
    public final ReactActivityDelegate createReactActivityDelegate() {
        InnerFeedbackFeature pluginConfig = InnerFeedbackFeature.INNER_FEEDBACK;
        // Resolves the repository through the application context of the current host from
        // ActivityDisplayUtil, so that host must be non-null when the delegate is created.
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
        // Wraps the default factory with Hilt's activity factory so injected view models can be
        // created.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @NonNull
    @Override
    public final String viewName() {
        return "InnerFeedbackReactActivity";
    }

    /**
     * Volatile so the unlocked read in componentManager sees a fully built manager.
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
                // Rechecked under the lock so concurrent first calls create only one manager.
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
        // The holder gets the default creation extras only when it reports itself invalid, and
        // only after super.onCreate has run.
        if (savedStateHandleHolder.isInvalid()) savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }

    public boolean injected = false;

    {
        // Attached from the instance initializer, before creation, so it runs when the context
        // first becomes available.
        addOnContextAvailableListener(
            new ActivityInjectorListener(this, 13));
    }

    @CallSuper
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the saved-state holder once the base teardown has finished.
        componentManager().getSavedStateHandleHolder().clear();
    }

}
