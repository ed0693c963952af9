/*
 * Plays two roles. As a ComponentSupplier, get builds the singleton component from the application
 * and a fixed set of modules. As the activity-retained builder, it takes a SavedStateHandleHolder
 * and creates the retained component. SmartApp hands one instance to its
 * ApplicationComponentManager, which calls get to create the singleton.
 */
package com.zenreno.smart;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import com.facebook.imagepipeline.request.OooO0O0_2;
import com.facebook.internal.OooOO0O_2;

public final class SmartAppComponentBuilder implements SmartApp_HiltComponents$ActivityRetainedC$Builder, ComponentSupplier {
    public final Object application;
    public SavedStateHandleHolder savedStateHandleHolder;

    public SmartAppComponentBuilder(Object application) {
        // get requires this to be a SmartApp; any other object makes its cast throw
        // ClassCastException.
        this.application = application;
    }

    @Override
    public HiltSingletonComponentImpl get() {
        ApplicationContextModule componentManager = new ApplicationContextModule((SmartApp) application);
        // The two OooO0O0_2 locals share a type, as do the two OooOO0O_2 locals, so swapping them
        // still compiles. The constructor call below fixes which module fills which parameter.
        OooO0O0_2 configHolder = new OooO0O0_2(18);
        OooOO0O_2 resultHandler = new OooOO0O_2(24);
        OooO0O0_2 configHolder1 = new OooO0O0_2(19);
        OooOO0O_2 resultHandler1 = new OooOO0O_2(21);
        com.zenreno.smart.refactor.data.di.CoroutinesModule resultHandler2 = new com.zenreno.smart.refactor.data.di.CoroutinesModule();
        return new HiltSingletonComponentImpl(configHolder, componentManager, resultHandler, configHolder1, resultHandler1, resultHandler2);
    }

    @Override
    public SmartAppComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        // Returns this so the holder can be chained before build.
        this.savedStateHandleHolder = holder;
        return this;
    }

    /** As the retained-component builder, application holds the singleton component. */
    @Override
    public ActivityRetainedComponent build() {
        return new ActivityRetainedComponentImpl((HiltSingletonComponentImpl) application);
    }
}
