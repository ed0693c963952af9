/*
 * Declares the Hilt entry point, installed in the activity component, through which
 * HelpFeedbackActivity receives its injected fields such as feedbackUseCase.
 */
package com.zenreno.smart.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = HelpFeedbackActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface HelpFeedbackActivity_GeneratedInjector {
    void inject(HelpFeedbackActivity helpFeedbackActivity);
}
