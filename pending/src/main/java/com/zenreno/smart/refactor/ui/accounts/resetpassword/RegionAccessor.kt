/*
 * Property reference to AccountFlowLog.region, typed as Region; get casts the receiver to
 * AccountFlowLog and returns that field, throwing on other types.
 */
package com.zenreno.smart.refactor.ui.accounts.resetpassword

import kotlin.jvm.internal.PropertyReference1Impl

internal object RegionAccessor : PropertyReference1Impl(
    AccountFlowLog::class.java,
    "region",
    "getRegion()Lcom/zenreno/smart/refactor/data/models/Region;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AccountFlowLog).region
    }
}
