/*
 * Hilt entry point installed in the activity component; generated code calls inject to supply
 * RNAccountActivity's dependencies.
 */
package com.zenreno.smart.refactor.ui.accounts.rn;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = RNAccountActivity.class)
@GeneratedEntryPoint
public interface RNAccountActivity_GeneratedInjector {
  void inject(RNAccountActivity rNAccountActivity);
}
