/*
 * Hilt entry point installed in the activity component; its inject method is how the generated
 * code supplies SystemPermissionActivity's dependencies.
 */
package com.zenreno.smart.refactor.ui.about;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = SystemPermissionActivity.class)
@GeneratedEntryPoint
public interface SystemPermissionActivity_GeneratedInjector {
  void inject(SystemPermissionActivity systemPermissionActivity);
}
