/*
 * Declares a Hilt entry point in the activity component, and the generated component carries out
 * its single method to fill an ActivityListActivity's injected members.
 */
package com.zenreno.smart.refactor.ui.inbox;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = ActivityListActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface ActivityListActivity_GeneratedInjector {
    // Takes the activity whose injected members the activity component fills.
    void inject(ActivityListActivity activity);
}
