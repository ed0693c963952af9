package com.zenreno.smart.refactor.ui.netconfig;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Generated entry point to inject the fields and methods for {@link BluetoothBindTestActivity}. */
@OriginatingElement(
    topLevelClass = BluetoothBindTestActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BluetoothBindTestActivity_GeneratedInjector {
  /**
   * Installed in ActivityComponent, so the activity receives only bindings visible from that
   * component or its parents.
   */
  void injectBluetoothBindTestActivity(
      BluetoothBindTestActivity bluetoothBindTestActivity);
}
