/*
 * Signs the app agreements: when the given version is invalid, it fetches the latest
 * user-agreement and privacy-policy versions for the current user's region, and keeps the given
 * version if that fetch fails. Each failure sends a toast event, and the sign result is returned
 * unchanged.
 */
package com.zenreno.smart.refactor.ui.splash

import com.zenreno.smart.refactor.ui.sendEvent
import com.zenreno.smart.refactor.data.models.AppAgreementVersion
import com.zenreno.smart.refactor.data.models.isInvalid
import com.zenreno.smart.refactor.extensions.toRegion
import com.zenreno.smart.refactor.extensions.toTips

/**
 * 签署用户协议 -> 异步方法
 *
 * 签署用户协议
 */
internal suspend fun SplashViewModel.signAgreementsV2(version: AppAgreementVersion): Result<Unit> {
    // Only an invalid version triggers the region lookup; a valid one is signed as given.
    val tgtCurrent = version.takeIf {
        !it.isInvalid()
    } ?: run {
        userRepo.getCurrentUserAfterLogin().toRegion().run {
            /*** 获取最新的 app 协议 */
            userPreferenceRepo.getAppAgreementLatest(region = this).fold(
                onSuccess = {
                    AppAgreementVersion(
                        userAgreementVersion = it.userAgreement.version,
                        privacyPolicyVersion = it.privacyProtocol.version,
                    )
                }, onFailure = {
                    sendEvent(ToastEvent(it.toTips()))
                    // 获取失败时仍按传入的版本签署
                    version
                })
        }
    }

    val signResult = userPreferenceRepo.signAgreementV2(tgtCurrent)

    signResult.fold(
        onSuccess = { }, onFailure = { e ->
            sendEvent(ToastEvent(e.toTips()))
        }
    )

    // The failure has already been shown as a toast, so callers only need to check the result.
    return signResult
}
