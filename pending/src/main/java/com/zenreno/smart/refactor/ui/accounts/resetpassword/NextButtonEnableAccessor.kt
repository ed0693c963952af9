/*
 * Property reference to the Boolean AccountFlowLog.nextButtonEnable; get casts the receiver to
 * AccountFlowLog and returns the flag boxed as Any?.
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword

import kotlin.jvm.internal.PropertyReference1Impl

internal object NextButtonEnableAccessor : PropertyReference1Impl(
    AccountFlowLog::class.java,
    "nextButtonEnable",
    "getNextButtonEnable()Z",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AccountFlowLog).nextButtonEnable
    }
}
