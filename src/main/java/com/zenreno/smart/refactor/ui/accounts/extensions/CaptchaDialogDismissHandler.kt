/*
 * Closes the dialog it holds whenever it is called, without inspecting the error or passing it on.
 */
package com.zenreno.smart.refactor.ui.accounts.extensions

import com.zenreno.smart.widget.CaptchaDialog

/**
 * 验证码弹框关闭处理器
 *
 * 回调执行时，无论是否带有异常，都关闭当前弹框。
 *
 * @param dialog 需要关闭的验证码弹框
 */
class CaptchaDialogDismissHandler(
    private val dialog: CaptchaDialog
) : (Throwable?) -> Unit {

    override fun invoke(error: Throwable?) {
        // 无论是否带有异常，都关闭验证码弹框
        dialog.dismiss()
    }
}
