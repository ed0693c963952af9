/*
 * Property reference to AccountFlowLog.code: get casts its receiver to AccountFlowLog, so other
 * types throw, and returns code.
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword

import kotlin.jvm.internal.PropertyReference1Impl

internal object CodeAccessor : PropertyReference1Impl(
    AccountFlowLog::class.java,
    "code",
    "getCode()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AccountFlowLog).code
    }
}
