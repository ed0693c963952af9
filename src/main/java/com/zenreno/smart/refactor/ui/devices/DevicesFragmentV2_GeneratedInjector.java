/*
 * Hilt entry point installed in the fragment component; its single method lets generated code
 * inject dependencies into a DevicesFragmentV2 instance.
 */
package com.zenreno.smart.refactor.ui.devices;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DevicesFragmentV2.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface DevicesFragmentV2_GeneratedInjector {
  void injectDevicesFragmentV2(DevicesFragmentV2 unsafeCastToDevicesFragmentV2);
}
