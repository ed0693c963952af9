/*
 * Hilt entry point installed in the activity component, exposing a single inject method that fills
 * MallActivity's injected members from that component.
 */
package com.zenreno.smart.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MallActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MallActivity_GeneratedInjector {
  void inject(MallActivity mallActivity);
}
