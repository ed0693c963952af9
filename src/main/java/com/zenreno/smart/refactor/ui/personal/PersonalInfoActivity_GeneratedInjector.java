package com.zenreno.smart.refactor.ui.personal;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Generated entry point to inject the fields and methods for {@link PersonalInfoActivity}. */
@OriginatingElement(
    topLevelClass = PersonalInfoActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PersonalInfoActivity_GeneratedInjector {
  /**
   * Hilt calls this to fill the activity's injected members from the activity component's
   * bindings.
   */
  void injectPersonalInfoActivity(PersonalInfoActivity personalInfoActivity);
}
