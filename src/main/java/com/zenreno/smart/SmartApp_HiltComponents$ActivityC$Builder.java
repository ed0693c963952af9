/*
 * Builder contract for the activity subcomponent, adding nothing to ActivityComponentBuilder.
 */
package com.zenreno.smart;

import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

@Subcomponent.Builder
interface SmartApp_HiltComponents$ActivityC$Builder extends ActivityComponentBuilder {
}
