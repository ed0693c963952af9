/*
 * Hilt entry point installed in the fragment component; generated code uses inject to supply
 * EmailLoginFragment's injected members.
 */
package com.zenreno.smart.refactor.ui.accounts.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = EmailLoginFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface EmailLoginFragment_GeneratedInjector {
  void inject(EmailLoginFragment emailLoginFragment);
}
