package com.zenreno.smart.refactor.usecase

import router.PluginParam

/**
 * PLUGIN 类型跳转描述。
 *
 * - [target]：插件目标。
 * - [param]：调用参数，可为 null。
 */
data class PluginJumpInfo(
    val target: String,
    val param: PluginParam?
) : JumpInfo {
    /**
     * This action ignores its argument and does nothing.
     */
    override val action: Function1<Any?, Unit> = { }

    override fun toString(): String = "PLUGIN(target=$target, param=$param)"
}
