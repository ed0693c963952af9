/*
 * Declares a Hilt entry point, installed in the fragment component, through which Hilt injects
 * dependencies into a DevicesFragment instance.
 */
package com.zenreno.smart.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = DevicesFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DevicesFragment_GeneratedInjector {
  void injectDevicesFragment(DevicesFragment devicesFragment);
}
