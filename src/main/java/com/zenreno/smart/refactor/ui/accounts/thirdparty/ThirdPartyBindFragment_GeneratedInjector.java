/*
 * Hilt entry point installed in the fragment component; the generated component implements inject,
 * which fills the injected fields of a ThirdPartyBindFragment.
 */
package com.zenreno.smart.refactor.ui.accounts.thirdparty;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ThirdPartyBindFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ThirdPartyBindFragment_GeneratedInjector {
  void inject(ThirdPartyBindFragment thirdPartyBindFragment);
}
