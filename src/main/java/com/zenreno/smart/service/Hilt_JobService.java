/*
 * A JobIntentService base that injects the JobService subclass through its service component
 * before the service's own creation runs. It builds that component manager lazily, once per
 * instance.
 */
package com.zenreno.smart.service;

import androidx.core.app.SafeJobIntentService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * What Hilt generates as JobService's base (this build runs no Hilt processor): the service is injected from the
 * service component as it is created.
 */
public abstract class Hilt_JobService extends SafeJobIntentService implements GeneratedComponentManagerHolder {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public void onCreate() {
        // The flag limits injection to one time for this instance.
        if (!injected) {
            injected = true;
            ((JobService_GeneratedInjector) generatedComponent()).inject((JobService) this);
        }
        super.onCreate();
    }

    @Override
    public final ServiceComponentManager componentManager() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager, and the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
