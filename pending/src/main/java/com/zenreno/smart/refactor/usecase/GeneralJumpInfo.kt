/*
 * Describes a general jump to targetUrl; its action casts the given value to String and passes it
 * with targetUrl to JumpRouter.openGeneral.
 */
package com.zenreno.smart.refactor.usecase

import router.JumpRouter

data class GeneralJumpInfo(
    val targetUrl: String,
    val showToolbar: Boolean
) : JumpInfo {
    override val action: Function1<Any?, Unit> = { uriValue ->
        JumpRouter.openGeneral(uriValue as String, this.targetUrl)
    }

    override fun toString(): String = "General(targetUrl=$targetUrl, showToolbar=$showToolbar)"
}
