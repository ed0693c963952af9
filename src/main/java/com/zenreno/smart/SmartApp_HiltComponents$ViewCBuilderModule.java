/*
 * Module registering ViewSubcomponent as a subcomponent, exempt from install checks.
 */
package com.zenreno.smart;

import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(subcomponents = ViewSubcomponent.class)
@DisableInstallInCheck
interface SmartApp_HiltComponents$ViewCBuilderModule {
}
