package com.zenreno.smart.refactor.ui.devices

import com.zenreno.smart.sdk.bean.UserInfo
import com.zenreno.smart.sdk.bean.isCN

class CnUserMobileEmptyCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Boolean>,
) : kotlinx.coroutines.flow.FlowCollector<UserInfo?> {
    // Emits true for a CN user without a mobile number
    override suspend fun emit(value: UserInfo?) {
        // A null user emits false, not nothing, so downstream gets one value per upstream value.
        val cnEmpty = value != null && value.isCN() && (value.mobile.isNullOrEmpty())
        downstream.emit(cnEmpty)
    }
}
