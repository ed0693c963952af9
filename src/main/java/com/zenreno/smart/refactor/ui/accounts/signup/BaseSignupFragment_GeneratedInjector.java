/*
 * Hilt entry point installed in the fragment component; generated code uses inject to fill the
 * injected members of BaseSignupFragment.
 */
package com.zenreno.smart.refactor.ui.accounts.signup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BaseSignupFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BaseSignupFragment_GeneratedInjector {
  void inject(BaseSignupFragment baseSignupFragment);
}
