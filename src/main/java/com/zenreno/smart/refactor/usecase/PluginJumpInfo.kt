/*
 * Describes a PLUGIN jump by target and an optional parameter, where PluginParam is an import
 * alias for app.marketing.UIJumpParam; toString prints both.
 */
package com.zenreno.smart.refactor.usecase

import androidx.fragment.app.FragmentActivity
import app.marketing.UIJumpParam as PluginParam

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
    override val jumpHandler: Function1<FragmentActivity, Unit> = { }

    override fun toString(): String = "PLUGIN(target=$target, param=$param)"
}
