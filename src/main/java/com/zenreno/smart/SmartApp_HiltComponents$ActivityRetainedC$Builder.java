/*
 * Builder contract for the activity-retained subcomponent; SmartAppComponentBuilder implements it.
 */
package com.zenreno.smart;

import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

@Subcomponent.Builder
interface SmartApp_HiltComponents$ActivityRetainedC$Builder extends ActivityRetainedComponentBuilder {
}
