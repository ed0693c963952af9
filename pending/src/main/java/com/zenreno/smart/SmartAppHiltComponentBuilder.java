package com.zenreno.smart;

import dagger.hilt.internal.GeneratedComponent;

/**
 * One builder serves both activity and fragment component building.
 */
public final class SmartAppHiltComponentBuilder implements SmartApp_HiltComponents.ActivityC.Builder, SmartApp_HiltComponents.FragmentC.Builder {
    public final ActivityRetainedComponentImpl appComponent;
    public final GeneratedComponent hiltComponent;

    /**
     * Here hiltComponent is the activity component. The singleton argument is not stored.
     */
    public SmartAppHiltComponentBuilder(ActivityRetainedComponentImpl activityRetainedComponentImpl, HiltSingletonComponentImpl hiltSingletonComponentImpl, ActivityComponentImpl activityComponentImpl) {
        this.appComponent = activityRetainedComponentImpl;
        this.hiltComponent = activityComponentImpl;
    }

    /**
     * In this form hiltComponent is the singleton component.
     */
    public SmartAppHiltComponentBuilder(ActivityRetainedComponentImpl activityRetainedComponentImpl, HiltSingletonComponentImpl singletonComponentImpl) {
        this.appComponent = activityRetainedComponentImpl;
        this.hiltComponent = singletonComponentImpl;
    }
}
