/*
 * A stateless singleton callback that takes no arguments and returns at once.
 */
package com.zenreno.smart.refactor.ui.accounts.extensions

/**
 * 无操作的登录协议回调
 */
object LoginAgreementNoOp : () -> Unit {
    override fun invoke() {
        // 不做任何事
    }
}
