/*
 * Hilt entry point installed in the fragment component; generated code uses inject to supply
 * PhoneLoginFragment's injected members.
 */
package com.zenreno.smart.refactor.ui.accounts.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PhoneLoginFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PhoneLoginFragment_GeneratedInjector {
  void inject(PhoneLoginFragment phoneLoginFragment);
}
