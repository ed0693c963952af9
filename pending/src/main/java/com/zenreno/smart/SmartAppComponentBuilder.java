package com.zenreno.smart;

import dagger.hilt.android.internal.managers.ComponentSupplier;

import com.facebook.imagepipeline.request.OooO0O0_2;
import com.facebook.internal.OooOO0O_2;

/**
 * Builder for the app-wide singleton component; SmartApp passes it to its ComponentManager,
 * constructed with the application itself.
 */
public final class SmartAppComponentBuilder implements SmartApp_HiltComponents$ActivityRetainedC$Builder, SmartApp_HiltComponents$ServiceC$Builder, ComponentSupplier {
    public final Object application;

    public SmartAppComponentBuilder(Object application) {
        this.application = application;
    }

    /**
     * Each call builds a new HiltSingletonComponentImpl. The cast throws ClassCastException if
     * application is not a SmartApp.
     */
    public HiltSingletonComponentImpl OooO00o() {
        hiltmodules.AppContextModule componentManager = new hiltmodules.AppContextModule((SmartApp) application);
        OooO0O0_2 configHolder = new OooO0O0_2(18);
        OooOO0O_2 resultHandler = new OooOO0O_2(24);
        OooO0O0_2 configHolder1 = new OooO0O0_2(19);
        OooOO0O_2 resultHandler1 = new OooOO0O_2(21);
        OooOO0O_2 resultHandler2 = new OooOO0O_2(19);
        return new HiltSingletonComponentImpl(configHolder, componentManager, resultHandler, configHolder1, resultHandler1, resultHandler2);
    }
}
