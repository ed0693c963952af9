/*
 * Builder contract for views inside fragments, adding nothing to ViewWithFragmentComponentBuilder.
 */
package com.zenreno.smart;

import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

@Subcomponent.Builder
interface SmartApp_HiltComponents$ViewWithFragmentC$Builder extends ViewWithFragmentComponentBuilder {
}
