/*
 * Reads isGetValidateCodeBtnEnable from a BindViewState through a reflective property reference.
 */
package com.zenreno.smart.refactor.ui.accounts.thirdparty

import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference to [BindViewState.isGetValidateCodeBtnEnable]. */
internal class IsGetValidateCodeBtnEnableRef : PropertyReference1Impl(
    BindViewState::class.java, "isGetValidateCodeBtnEnable", "isGetValidateCodeBtnEnable()Z", 0
) {
    override fun get(receiver: Any?): Any? {
        // Any receiver that is not a BindViewState makes this cast throw.
        return (receiver as BindViewState).isGetValidateCodeBtnEnable
    }

    /**
     * One shared instance serves every caller, since the reference holds no per-use state.
     */
    companion object {
        @JvmField
        val INSTANCE = IsGetValidateCodeBtnEnableRef()
    }
}
