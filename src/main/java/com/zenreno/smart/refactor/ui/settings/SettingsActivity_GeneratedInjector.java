/*
 * Hilt entry point installed in ActivityComponent and linked to SettingsActivity through
 * OriginatingElement; its inject method takes no parameters.
 */
package com.zenreno.smart.refactor.ui.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SettingsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SettingsActivity_GeneratedInjector {
  void inject();
}
