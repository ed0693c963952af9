/*
 * Jump info that opens the plugin named by target, passing optional param.
 */
package com.zenreno.smart.refactor.usecase

import app.marketing.UIJumpParam

data class PLUGIN(val target: String, val param: UIJumpParam?) : JumpInfo {

    /**
     * The param may be null; it is forwarded unchanged to openPlugin.
     */
    override val action: JumpHandler = { it.openPlugin(target, param) }
}
