/*
 * Hilt entry point installed in the activity component; its injectActivity method is how that
 * component performs member injection on a PersonalCenterReactActivity.
 */
package com.zenreno.smart.refactor.ui.personal;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = PersonalCenterReactActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface PersonalCenterReactActivity_GeneratedInjector {
  void injectActivity(PersonalCenterReactActivity unused);
}
