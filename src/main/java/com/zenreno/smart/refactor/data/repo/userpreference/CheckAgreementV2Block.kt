/*
 * Logs a start message, then returns the API's agreement V2 result unchanged.
 */
package com.zenreno.smart.refactor.data.repo.userpreference

import com.zenreno.smart.refactor.data.models.UserAgreementInfoV2
import app.logging.Logger2

suspend fun checkAgreementV2Block(api: IUserPreferenceApi): UserAgreementInfoV2 {
    // Logged before the request, so it appears even when the call throws.
    Logger2.d("UserPreferenceRepository", "checkAgreementV2 start")
    return api.checkAppAgreementV2()
}
