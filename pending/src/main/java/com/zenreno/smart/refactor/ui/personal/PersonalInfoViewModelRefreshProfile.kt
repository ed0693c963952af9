/*
 * Reloads countries, user info, inbox status and the mall profile, one after another in this
 * order.
 */
package com.zenreno.smart.refactor.ui.personal

internal suspend fun PersonalInfoViewModel.refreshProfile() {
    countryRepository.loadCountries()
    userInfoRepository.refreshUserInfo()
    userInfoRepository.refreshInboxStatus()
    mallProfileRepository.refreshProfile()
}
