/*
 * Hilt entry point installed in the activity component, used by generated code to inject
 * dependencies into a BlueProxyCheckActivity.
 */
package com.zenreno.smart.refactor.ui.develop;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = BlueProxyCheckActivity.class
)
public interface BlueProxyCheckActivity_GeneratedInjector {
  void inject(BlueProxyCheckActivity blueProxyCheckActivity);
}
