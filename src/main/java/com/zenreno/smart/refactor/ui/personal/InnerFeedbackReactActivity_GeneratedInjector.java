/*
 * Hilt entry point in the activity component; its inject method performs member injection on an
 * InnerFeedbackReactActivity.
 */
package com.zenreno.smart.refactor.ui.personal;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = InnerFeedbackReactActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface InnerFeedbackReactActivity_GeneratedInjector {
    void inject(InnerFeedbackReactActivity innerFeedbackReactActivity);
}
