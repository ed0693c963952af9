/*
 * Hilt entry point installed in the fragment component; generated code uses inject to fill the
 * injected members of ResetPasswordFragment.
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ResetPasswordFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ResetPasswordFragment_GeneratedInjector {
  void inject(ResetPasswordFragment resetPasswordFragment);
}
