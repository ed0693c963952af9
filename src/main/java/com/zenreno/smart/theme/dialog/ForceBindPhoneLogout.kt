/*
 * Suspends until logout returns, then dismisses; if logout throws, dismiss is skipped.
 */
package com.zenreno.smart.theme.dialog

/**
 * 强制绑定手机页弹窗-点击注销
 */
internal suspend fun ApolloDialogForceBindPhone.logoutAndDismiss() {
    logoutUseCase.logout()
    dismiss()
}
