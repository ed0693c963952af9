/*
 * Module registering ActivityComponentImpl as a subcomponent, exempt from install checks.
 */
package com.zenreno.smart;

import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(subcomponents = ActivityComponentImpl.class)
@DisableInstallInCheck
interface SmartApp_HiltComponents$ActivityCBuilderModule {
}
