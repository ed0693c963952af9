/*
 * Hilt entry point installed in FragmentComponent and linked to PersonalCenterFragmentV2; its
 * inject method performs member injection on the fragment instance it receives.
 */
package com.zenreno.smart.refactor.ui.personal;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PersonalCenterFragmentV2.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PersonalCenterFragmentV2_GeneratedInjector {
  void inject(PersonalCenterFragmentV2 personalCenterFragmentV2);
}
