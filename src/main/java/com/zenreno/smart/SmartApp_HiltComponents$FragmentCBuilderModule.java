/*
 * Module registering FragmentComponentImpl as a subcomponent, exempt from install checks.
 */
package com.zenreno.smart;

import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(subcomponents = FragmentComponentImpl.class)
@DisableInstallInCheck
interface SmartApp_HiltComponents$FragmentCBuilderModule {
}
