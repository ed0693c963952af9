package com.zenreno.smart.refactor.ui.personal

import com.zenreno.smart.refactor.data.repo.user.RegionInfo

/**
 * Hands the regions to state unchanged, whether empty or not.
 */
internal suspend fun PersonalInfoViewModel.onRegionsChanged(regions: List<RegionInfo>) {
    updateState(RegionsUpdate(regions))
}
