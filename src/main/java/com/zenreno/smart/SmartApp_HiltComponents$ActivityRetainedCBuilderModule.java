/*
 * Module registering ActivityRetainedComponentImpl as a subcomponent, exempt from install checks.
 */
package com.zenreno.smart;

import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(subcomponents = ActivityRetainedComponentImpl.class)
@DisableInstallInCheck
interface SmartApp_HiltComponents$ActivityRetainedCBuilderModule {
}
