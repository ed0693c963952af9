/*
 * Holds the bindings that live for one activity-retained scope: a lifecycle object, an
 * AccountRepository and an ApiUrlProvider. Each is built by a SwitchingProvider and wrapped in
 * DoubleCheck, so repeated get calls on one component return one instance. It also hands out
 * builders for activity components tied to this component and the singleton.
 */
package com.zenreno.smart;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponentImpl implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    public final ActivityRetainedComponentImpl self = this;
    public final HiltSingletonComponentImpl singletonCImpl;
    public final Provider activityRetainedLifecycleProvider;
    public final Provider repoProvider;
    public final Provider networkProvider;

    public ActivityRetainedComponentImpl(HiltSingletonComponentImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
        // Positions refer to the activity-retained group (switchId 0) of SwitchingProvider.
        activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, this, 0, 0));
        // Passing this before every field is assigned works because SwitchingProvider resolves
        // nothing until get runs. The ApiUrlProvider behind networkProvider (position 1) pulls its
        // AccountRepository back out of repoProvider.
        repoProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, this, 2, 0));
        networkProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, this, 1, 0));
    }

    @Override
    public final ActivityCBuilder activityComponentBuilder() {
        // Each call returns a new builder carrying the singleton and this component.
        return new ActivityCBuilder(singletonCImpl, self);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The same RetainedLifecycleImpl comes back on every call because its provider is
        // DoubleCheck-wrapped.
        return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
    }
}
