/*
 * Base activity that owns a lazily created Hilt ActivityComponentManager and returns it through
 * the GeneratedComponentManagerHolder methods. The constructor registers an
 * ActivityInjectorListener so that injection happens when the Context becomes available.
 * generatedComponent, onCreate and onDestroy all use that same manager instance. Outside the
 * constructor, both branches of each kind switch run the same code.
 */
package com.zenreno.smart.activity;

import android.os.Bundle;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.logging.Logger2;

/**
 * 由 Hilt 管理组件的 Activity 基类。
 * kind 为 1 时对应 HomeActivity，其余对应 AgreementActivity。
 */
public abstract class HiltBaseActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Marked volatile so the double-checked null test in getActivityComponentManager sees a
     * manager that another thread has fully built.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager holder;
    public final int kind;
    /**
     * Monitor used only while holder is still null, to create it.
     */
    public final java.lang.Object lock = new java.lang.Object();
    /**
     * ActivityInjectorListener reads and sets this flag, so injection happens at most once per
     * activity instance.
     */
    public boolean injected = false;

    public HiltBaseActivity(int kind) {
        super();
        this.kind = kind;
        // Runs during construction, before any Context is attached. A kind-1 instance that is not
        // a HomeActivity, or any other kind that is not an AgreementActivity, throws
        // ClassCastException here.
        switch (kind) {
            case 1:
                this.addOnContextAvailableListener(new ActivityInjectorListener((HomeActivity) this, 2));
                return;
            default:
                this.addOnContextAvailableListener(new ActivityInjectorListener((AgreementActivity) this, 0));
                return;
        }
    }


    @Override
    public final java.lang.Object generatedComponent() {
        switch (kind) {
            case 0:
                return getActivityComponentManager().generatedComponent();
            default:
                return getActivityComponentManager().generatedComponent();
        }
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        switch (kind) {
            case 0:
                return getActivityComponentManager();
            default:
                return getActivityComponentManager();
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getActivityComponentManager() {
        switch (kind) {
            case 0:
                // Double-checked locking. The second null test inside the lock stops two threads
                // from each building a manager.
                if (this.holder == null) {
                    synchronized (this.lock) {
                        if (this.holder == null) {
                            this.holder = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                        }
                    }
                }
                return this.holder;
            default:
                if (this.holder == null) {
                    synchronized (this.lock) {
                        if (this.holder == null) {
                            this.holder = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                        }
                    }
                }
                return this.holder;
        }
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (kind) {
            case 0:
                androidx.lifecycle.ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
                // ViewModels in this activity use the factory that Logger2.createViewModelFactory
                // returns, given this activity and the superclass default factory.
                return Logger2.createViewModelFactory(this, factory);
            default:
                androidx.lifecycle.ViewModelProvider.Factory factory2 = super.getDefaultViewModelProviderFactory();
                return Logger2.createViewModelFactory(this, factory2);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        switch (kind) {
            case 0:
                super.onCreate(bundle);
                var manager = this.getActivityComponentManager();
                // Runs after super.onCreate. The saved-state holder receives the default ViewModel
                // creation extras only when it reports itself invalid.
                if (manager.getSavedStateHandleHolder().isInvalid()) manager.getSavedStateHandleHolder().setExtras(getDefaultViewModelCreationExtras());
                return;
            default:
                super.onCreate(bundle);
                var manager2 = this.getActivityComponentManager();
                if (manager2.getSavedStateHandleHolder().isInvalid()) manager2.getSavedStateHandleHolder().setExtras(getDefaultViewModelCreationExtras());
                return;
        }
    }

    @Override
    public void onDestroy() {
        switch (kind) {
            case 0:
                super.onDestroy();
                var manager = this.getActivityComponentManager();
                // Runs after super.onDestroy. The saved-state holder is cleared, but the manager
                // stays in holder.
                manager.getSavedStateHandleHolder().clear();
                return;
            default:
                super.onDestroy();
                var manager2 = this.getActivityComponentManager();
                manager2.getSavedStateHandleHolder().clear();
                return;
        }
    }

}
