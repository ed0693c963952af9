package com.zenreno.smart.refactor.ui.splash

/**
 * 签署协议 -> 异步方法
 *
 * 签署用户协议
 */
internal suspend fun SplashViewModel.signUserAgreementV2(
    version: String
): Boolean = userPreferenceRepo.signUserAgreementV2(version = version).getOrNull() != null
