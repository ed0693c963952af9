/*
 * Holds the pair built by latestVersion; isInvalid rejects it when either string is empty.
 */
package com.zenreno.smart.refactor.data.models

data class AppAgreementVersion(
    val userAgreementVersion: String, // 用户协议版本
    val privacyPolicyVersion: String // 隐私协议
)
