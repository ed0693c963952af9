/*
 * Describes a mall jump with a target and a toolbar flag; jumpHandler passes the host activity and
 * this object to a new AppRouterUseCase's targetJump.
 */
package com.zenreno.smart.refactor.usecase

import kotlin.Function1
import androidx.fragment.app.FragmentActivity as TransplantHomeActivity

data class MallJumpInfo(val target: String, val showToolbar: Boolean) : JumpInfo {

    override val jumpHandler: Function1<TransplantHomeActivity, Unit> = { host: TransplantHomeActivity ->
        AppRouterUseCase().targetJump(host, this)
    }

    override fun toString(): String = "MALL(targetUtm=$target, showToolbar=$showToolbar)"
}
