package com.zenreno.smart.refactor.ui.splash

/**
 * 签署隐私协议 -> 异步方法
 *
 * 签署隐私协议
 */
internal suspend fun SplashViewModel.signPrivacyPolicyV2(
    version: String
): Boolean = userPreferenceRepo.signPrivacyPolicyV2(version = version).getOrNull() != null
