/*
 * Reloads the region list through the mall profile repository.
 */
package com.zenreno.smart.refactor.ui.personal

internal suspend fun PersonalInfoViewModel.refreshRegions() {
    mallProfileRepository.loadRegions()
}
