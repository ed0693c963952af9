package com.zenreno.smart.refactor.ui.setpwd;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Generated entry point to inject the fields and methods for {@link SetPasswordActivity}. */
@OriginatingElement(
    topLevelClass = SetPasswordActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SetPasswordActivity_GeneratedInjector {
  /**
   * Member injection entry for SetPasswordActivity; its bindings come from the activity component
   * it is installed in.
   */
  void injectSetPasswordActivity(SetPasswordActivity setPasswordActivity);
}
