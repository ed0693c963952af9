package com.zenreno.smart.refactor.usecase

import kotlin.Function1
import androidx.fragment.app.FragmentActivity as TransplantHomeActivity
import app.marketing.UIJumpParam

/**
 * @param target APP 内跳页面 Path
 * @param param APP 新建页面传参
 * @param jumpSource 跳转来源
 */
data class AppJumpInfo(val target: String, val param: UIJumpParam?, val jumpSource: String?) :
    JumpInfo {

    /**
     * Each invocation creates a fresh AppRouterUseCase and passes the host and this info to
     * targetJump.
     */
    override val jumpHandler: Function1<TransplantHomeActivity, Unit> = { host: TransplantHomeActivity ->
        AppRouterUseCase().targetJump(host, this)
    }

    override fun toString(): String = "APP(target=$target, param=$param, jumpSource=$jumpSource)"
}
