/*
 * Hilt entry point installed in the activity component, exposing a single inject method that fills
 * AgreementActivity's injected members from that component.
 */
package com.zenreno.smart.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AgreementActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AgreementActivity_GeneratedInjector {
  void inject(AgreementActivity agreementActivity);
}
