/*
 * Collects the inputs Hilt passes when it sets up a view model subcomponent, then creates a
 * ViewModelSubcomponent.
 */
package com.zenreno.smart;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;

public final class ViewModelCBuilderImpl implements SmartApp_HiltComponents$ViewModelC$Builder {
    /**
     * Each setter stores its argument and returns this, so Hilt can chain the calls before build.
     */
    public SavedStateHandle handleHolder;
    public ViewModelLifecycle viewModelLifecycle;
    /**
     * Both parent components are fixed at construction and passed into every subcomponent that
     * build creates. Each build call yields a new ViewModelSubcomponent.
     */
    public final HiltSingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedC;

    public ViewModelCBuilderImpl(HiltSingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedCImpl) {
        this.singletonComponent = singletonComponentImpl;
        this.activityRetainedC = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilderImpl savedStateHandle(SavedStateHandle handle) {
        this.handleHolder = handle;
        return this;
    }

    @Override
    public ViewModelCBuilderImpl viewModelLifecycle(ViewModelLifecycle lifecycle) {
        this.viewModelLifecycle = lifecycle;
        return this;
    }

    /** The view models built here take no SavedStateHandle, so the subcomponent needs only the parents. */
    @Override
    public ViewModelComponent build() {
        return new ViewModelSubcomponent(singletonComponent, activityRetainedC);
    }
}
