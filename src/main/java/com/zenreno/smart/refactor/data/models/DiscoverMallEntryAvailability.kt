/*
 * Either carries a mall type and its modules to show, or is the data-free DegradeToMessage case.
 */
package com.zenreno.smart.refactor.data.models

sealed interface DiscoverMallEntryAvailability {
    data class ShowDiscover(
        val mallType: String,
        val modules: List<AppMallModuleConfigV2>,
    ) : DiscoverMallEntryAvailability

    object DegradeToMessage : DiscoverMallEntryAvailability
}
