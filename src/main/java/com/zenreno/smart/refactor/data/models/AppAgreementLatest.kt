package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable

// 最新的用户协议
@Serializable
data class AppAgreementLatest(
    val userAgreement: AppUserAgreement,
    val privacyProtocol: AppUserAgreement,
    val personalInfoCol: AppUserAgreement? = null, // 个人信息收集使用声明
    val thirdPartyInfoShare: AppUserAgreement? = null // 第三方信息共享清单
)
