/*
 * Hilt entry point installed in the activity component; Hilt calls inject to fill RNTestActivity's
 * injected members.
 */
package com.zenreno.smart.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = RNTestActivity.class)
@GeneratedEntryPoint
public interface RNTestActivity_GeneratedInjector {
    void inject(RNTestActivity activity);
}
