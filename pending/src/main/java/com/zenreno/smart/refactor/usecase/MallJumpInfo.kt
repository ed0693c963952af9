package com.zenreno.smart.refactor.usecase

import kotlin.jvm.functions.Function1

data class MallJumpInfo(val target: String, val showToolbar: Boolean) : JumpInfo {

    override val jumpHandler: Function1<TransplantHomeActivity, Unit> = { host: TransplantHomeActivity ->
        AppRouterUseCase().targetJump(host, this)
    }

    /**
     * The log label reads targetUtm although the property is target.
     */
    override fun toString(): String = "MALL(targetUtm=$target, showToolbar=$showToolbar)"
}
