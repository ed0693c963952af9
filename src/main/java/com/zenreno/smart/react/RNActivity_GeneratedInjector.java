/*
 * Hilt entry point installed in the activity component, through which an RNActivity receives its
 * injections by injectActivity.
 */
package com.zenreno.smart.react;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(
        topLevelClass = RNActivity.class
)
@GeneratedEntryPoint
public interface RNActivity_GeneratedInjector {
    void injectActivity(RNActivity rnActivity);
}
