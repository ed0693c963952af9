package com.zenreno.smart;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Fragment component builder of an activity component (the activity side is ActivityCBuilder).
 */
public final class SmartAppHiltComponentBuilder implements SmartApp_HiltComponents$FragmentC$Builder {
    public final ActivityRetainedComponentImpl appComponent;
    public final GeneratedComponent hiltComponent;
    public Fragment fragment;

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

    @Override
    public SmartAppHiltComponentBuilder fragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    /**
     * Builds the fragment component under the activity component this builder was made with, or, when made with the
     * singleton component, under a new activity component of it and the retained component.
     */
    @Override
    public FragmentComponent build() {
        ActivityComponentImpl activityComponent = hiltComponent instanceof ActivityComponentImpl ? (ActivityComponentImpl) hiltComponent : new ActivityComponentImpl((HiltSingletonComponentImpl) hiltComponent, appComponent);
        return new FragmentComponentImpl(activityComponent.singletonComponent, activityComponent);
    }
}
