package com.zenreno.smart.refactor.ui.develop;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point in the activity component; inject populates MarketingCheckActivity's injected
 * members.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = MarketingCheckActivity.class
)
public interface MarketingCheckActivity_GeneratedInjector {
  void inject(MarketingCheckActivity marketingCheckActivity);
}
