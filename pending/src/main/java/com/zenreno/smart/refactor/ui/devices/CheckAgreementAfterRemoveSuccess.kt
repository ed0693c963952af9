/*
 * Asks the user preference repository to run checkAgreementV1, suspending until it returns.
 */
package com.zenreno.smart.refactor.ui.devices

private suspend fun DevicesViewModelV2.checkAgreementAfterRemoveSuccess() {
    userPreferenceRepository.checkAgreementV1()
}
