package com.zenreno.smart;

/**
 * Keeps the singleton and activity-retained components it was built with.
 */
public final class ViewModelCBuilderImpl implements SmartApp_HiltComponents$ViewModelC$Builder {
    /**
     * The constructor leaves this null until something assigns it.
     */
    public dagger.hilt.android.internal.lifecycle.OooO_2 handleHolder;
    public final HiltSingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedC;

    public ViewModelCBuilderImpl(HiltSingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedCImpl) {
        this.singletonComponent = singletonComponentImpl;
        this.activityRetainedC = activityRetainedCImpl;
    }
}
