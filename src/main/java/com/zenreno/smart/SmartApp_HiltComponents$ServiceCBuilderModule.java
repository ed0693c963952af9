/*
 * Module registering JobServiceComponentImpl as the service subcomponent, without install checks.
 */
package com.zenreno.smart;

import dagger.hilt.migration.DisableInstallInCheck;

@dagger.Module(subcomponents = JobServiceComponentImpl.class)
@DisableInstallInCheck
interface SmartApp_HiltComponents$ServiceCBuilderModule {
}
