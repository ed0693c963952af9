/*
 * Property reference to the Boolean AccountFlowLog.validateBtnEnable; get casts the receiver to
 * AccountFlowLog and returns the flag, throwing for other types.
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword

import kotlin.jvm.internal.PropertyReference1Impl

internal object ValidateBtnEnableAccessor : PropertyReference1Impl(
    AccountFlowLog::class.java,
    "validateBtnEnable",
    "getValidateBtnEnable()Z",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AccountFlowLog).validateBtnEnable
    }
}
