/*
 * Module registering ViewModelSubcomponent as a subcomponent, exempt from install checks.
 */
package com.zenreno.smart;

import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(subcomponents = ViewModelSubcomponent.class)
@DisableInstallInCheck
interface SmartApp_HiltComponents$ViewModelCBuilderModule {
}
