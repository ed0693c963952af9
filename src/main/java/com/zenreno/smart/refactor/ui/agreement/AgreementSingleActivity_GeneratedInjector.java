/*
 * Hilt entry point installed in the activity component; the generated component implements inject
 * to fill the @Inject members of an AgreementSingleActivity.
 */
package com.zenreno.smart.refactor.ui.agreement;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AgreementSingleActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AgreementSingleActivity_GeneratedInjector {
  void inject(AgreementSingleActivity agreementSingleActivity);
}
