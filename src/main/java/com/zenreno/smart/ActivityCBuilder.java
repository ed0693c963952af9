package com.zenreno.smart;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;

/**
 * Activity component builder handed out by the retained component: one ActivityComponentImpl per
 * activity, sharing the singleton and retained parents.
 */
public final class ActivityCBuilder implements SmartApp_HiltComponents$ActivityC$Builder {
    public final HiltSingletonComponentImpl singletonCImpl;
    public final ActivityRetainedComponentImpl activityRetainedCImpl;
    public Activity activity;

    public ActivityCBuilder(HiltSingletonComponentImpl singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
        this.activity = activity;
        return this;
    }

    @Override
    public ActivityComponent build() {
        return new ActivityComponentImpl(singletonCImpl, activityRetainedCImpl);
    }
}
