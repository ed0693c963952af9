/*
 * Property reference to AccountFlowLog.defaultRegion, a Region; get casts the receiver to
 * AccountFlowLog, throwing for any other type, and returns that region.
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword

import kotlin.jvm.internal.PropertyReference1Impl

internal object DefaultRegionAccessor : PropertyReference1Impl(
    AccountFlowLog::class.java,
    "defaultRegion",
    "getDefaultRegion()Lcom/zenreno/smart/refactor/data/models/Region;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AccountFlowLog).defaultRegion
    }
}
