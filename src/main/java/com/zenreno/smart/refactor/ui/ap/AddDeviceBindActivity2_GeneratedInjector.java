/*
 * Declares a Hilt entry point in the activity component whose one inject method supplies
 * dependencies to an AddDeviceBindActivity2 instance.
 */
package com.zenreno.smart.refactor.ui.ap;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AddDeviceBindActivity2.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AddDeviceBindActivity2_GeneratedInjector {
  void inject(AddDeviceBindActivity2 addDeviceBindActivity2);
}
