/*
 * Hilt entry point installed in the fragment component; generated code uses inject to fill the
 * injected members of PasswordSetupFragment.
 */
package com.zenreno.smart.refactor.ui.accounts.passwordsetup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PasswordSetupFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PasswordSetupFragment_GeneratedInjector {
  void inject(PasswordSetupFragment passwordSetupFragment);
}
