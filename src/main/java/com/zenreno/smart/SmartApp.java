/*
 * Application class that owns the Hilt singleton component through an ApplicationComponentManager,
 * which is fed by SmartAppComponentBuilder. It exposes that component through the two
 * GeneratedComponentManagerHolder methods. onCreate makes the component exist before SmartAppBase
 * runs its own startup.
 */
package com.zenreno.smart;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

public final class SmartApp extends SmartAppBase implements GeneratedComponentManagerHolder {
    /**
     * Guards the one-time component setup in onCreate.
     */
    public boolean injected = false;
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new SmartAppComponentBuilder(this));

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final GeneratedComponentManager componentManager() {
        return componentManager;
    }

    @Override // com.zenreno.smart.SmartAppBase, android.app.Application
    public final void onCreate() {
        // Builds the singleton component once before the base class starts up
        if (!injected) {
            injected = true;
            ((SmartApp_GeneratedInjector) componentManager.generatedComponent()).getClass();
        }
        super.onCreate();
    }
}
