/*
 * Hilt entry point installed in the fragment component; its single injectFragment method is how
 * that component performs member injection on a PersonalCenterFragment instance.
 */
package com.zenreno.smart.refactor.ui.personal;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = PersonalCenterFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface PersonalCenterFragment_GeneratedInjector {
  void injectFragment(PersonalCenterFragment unused);
}
