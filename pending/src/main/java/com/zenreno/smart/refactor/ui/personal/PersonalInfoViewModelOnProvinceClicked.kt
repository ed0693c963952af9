package com.zenreno.smart.refactor.ui.personal

internal suspend fun PersonalInfoViewModel.onProvinceClicked() {
    // Clicks do nothing while province editing is disabled.
    if (uiState.value.provinceEnabled) {
        if (uiState.value.provinces.isNotEmpty()) {
            sendEvent(RegionPickerPopupEvent(uiState.value.province, uiState.value.provinces))
        } else {
            // No regions loaded yet: fetch them instead of opening the picker
            mallProfileRepository.loadRegions()
        }
    }
}
