/*
 * Builder contract for the view subcomponent, adding nothing to ViewComponentBuilder.
 */
package com.zenreno.smart;

import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;

@Subcomponent.Builder
interface SmartApp_HiltComponents$ViewC$Builder extends ViewComponentBuilder {
}
