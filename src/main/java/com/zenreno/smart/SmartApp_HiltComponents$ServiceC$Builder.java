/*
 * Builder contract for the service subcomponent, adding nothing to ServiceComponentBuilder.
 */
package com.zenreno.smart;

import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

@Subcomponent.Builder
interface SmartApp_HiltComponents$ServiceC$Builder extends ServiceComponentBuilder {
}
