/*
 * Hosts the React Native "ProfilePage" screen inside an Activity that also takes part in Hilt
 * injection. The constructor registers an injection listener. onCreate builds launch options
 * (color mode and user id) from the intent, hands them to the React delegate, and only then runs
 * the superclass creation through performCreate. The delegate itself is built in
 * createReactActivityDelegate from the personal-center feature and a plugin repository fetched
 * through the application's singleton entry point. A lazily created ActivityComponentManager backs
 * generatedComponent, the saved-state setup after creation and the cleanup on destroy.
 */
package com.zenreno.smart.refactor.ui.personal;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.facebook.react.RRReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.activity.ActivityInjectorListener;
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint;
import com.zenreno.smart.refactor.data.repo.plugins.PersonalCenterFeature;
import com.zenreno.smart.refactor.data.repo.plugins.PluginResourceRepository;
import com.zenreno.smart.refactor.ui.inbox.MultiActivityReactDelegate;
import com.zenreno.smart.react.RRReactActivityDelegate;
import com.zenreno.smart.sdk.bean.RRUser;
import com.zenreno.smart.utils.AppUiUtils;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import entrypoint.EntryPointAccessor;

import app.logging.Logger2;

import app.network.UserSession;

import app.container.AppContainer;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public final class PersonalCenterReactActivity extends RRReactActivity implements GeneratedComponentManagerHolder {
    /**
     * Created on first use by componentManager(). It is volatile so that a thread that sees it
     * non-null also sees the fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public PersonalCenterReactActivity() {

        this.componentLock = new Object();
        this.injected = false;
        // Registered in the constructor so the listener runs as soon as the activity's context
        // becomes available, which is before onCreate.
        addOnContextAvailableListener(new ActivityInjectorListener(this, 14));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the unlocked check skips the lock once the manager exists, and
        // the second check under the lock stops two threads from each creating one.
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
        return Logger2.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final String getMainComponentName() {
        return "ProfilePage";
    }

    @Override
    public final ReactActivityDelegate createReactActivityDelegate() {
        PersonalCenterFeature feature = PersonalCenterFeature.PERSONAL_CENTER;

        Context ctx = ActivityDisplayUtil.getCurrentHost();

        // Calling getClass() on a null value throws NullPointerException, so a missing host
        // context or application context fails here rather than later.
        ctx.getClass();

        Context applicationContext = ctx.getApplicationContext();
        applicationContext.getClass();

        // The repository comes from the application-level entry point, not from this activity's
        // component.
        PluginResourceRepository dataHelper = ((SingletonEntryPoint) EntryPointAccessor.fromApplication(
                applicationContext,
                SingletonEntryPoint.class
        )).getDataHelper();
        return new MultiActivityReactDelegate(
                this,
                feature,
                dataHelper
        );
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Bundle bundle = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Options the caller passed under "option_bundle" are extended rather than replaced;
            // with no extras or no such entry, an empty bundle is used.
            bundle = extras.getBundle("option_bundle");
        }
        if (bundle == null) {
            bundle = new Bundle();
        }
        String user = "light";
        // For example, with dark mode on colorMode is "dark", otherwise "light".
        String theme = AppUiUtils.isDarkModeEnabled(this) ? "dark" : user;

        bundle.putString("colorMode", theme);


        RRUser currentUser = ((UserSession) AppContainer.instance().session).getUser();
        String uid = currentUser != null ? currentUser.getUid() : null;

        // A signed-out session and a user without a uid both send "0" as the uid, so the key is
        // always present.
        bundle.putString("uid", uid != null ? uid : "0");
        ReactActivityDelegate delegate = getMDelegate();
        delegate.getClass();
        ((RRReactActivityDelegate) delegate).launchOptions = bundle;
        // Launch options are assigned before the superclass onCreate runs inside performCreate, so
        // they are already on the delegate when creation starts.
        performCreate(savedInstanceState);
    }

    public final void performCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Once the superclass has created the activity, an invalid saved-state holder is given the
        // default ViewModel creation extras.
        dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder(); if (savedStateHandleHolder.isInvalid()) savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the saved-state holder after the superclass has finished destroying the
        // activity.
        componentManager().getSavedStateHandleHolder().clear();
    }

    @Override
    public final String viewName() {
        return "PersonalCenterReactActivity";
    }
}
