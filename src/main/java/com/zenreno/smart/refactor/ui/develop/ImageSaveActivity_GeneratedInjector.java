package com.zenreno.smart.refactor.ui.develop;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point in the activity component; inject populates ImageSaveActivity's injected
 * members.
 */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ImageSaveActivity.class
)
public interface ImageSaveActivity_GeneratedInjector {
  void inject(ImageSaveActivity imageSaveActivity);
}
