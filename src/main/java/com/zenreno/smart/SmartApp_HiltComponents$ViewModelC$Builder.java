/*
 * Builder contract for the view model subcomponent; ViewModelCBuilderImpl implements it.
 */
package com.zenreno.smart;

import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

@Subcomponent.Builder
interface SmartApp_HiltComponents$ViewModelC$Builder extends ViewModelComponentBuilder {
}
