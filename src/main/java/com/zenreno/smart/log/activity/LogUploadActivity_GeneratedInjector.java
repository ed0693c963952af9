/*
 * Declares a Hilt entry point in the activity component, and the generated component carries out
 * its single method to fill a LogUploadActivity's injected members.
 */
package com.zenreno.smart.log.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = LogUploadActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface LogUploadActivity_GeneratedInjector {
    // Takes the activity whose injected members the activity component fills.
    void inject(LogUploadActivity activity);
}
