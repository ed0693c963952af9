/*
 * Builder contract for the fragment subcomponent, adding nothing to FragmentComponentBuilder.
 */
package com.zenreno.smart;

import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

@Subcomponent.Builder
interface SmartApp_HiltComponents$FragmentC$Builder extends FragmentComponentBuilder {
}
