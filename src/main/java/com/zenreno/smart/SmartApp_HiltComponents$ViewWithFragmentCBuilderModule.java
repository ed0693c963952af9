/*
 * Module registering ViewSubcomponent for views with fragments, exempt from install checks.
 */
package com.zenreno.smart;

import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(subcomponents = ViewSubcomponent.class)
@DisableInstallInCheck
interface SmartApp_HiltComponents$ViewWithFragmentCBuilderModule {
}
