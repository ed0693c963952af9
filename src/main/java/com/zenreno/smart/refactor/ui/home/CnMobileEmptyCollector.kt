package com.zenreno.smart.refactor.ui.home

import com.zenreno.smart.sdk.bean.UserInfo
import com.zenreno.smart.sdk.bean.isCN
import kotlinx.coroutines.flow.FlowCollector

class CnMobileEmptyCollector(
    val downstream: FlowCollector<Boolean>,
) : FlowCollector<UserInfo?> {

    /**
     * A null user emits false rather than being skipped, so downstream gets one value per upstream
     * value.
     */
    override suspend fun emit(value: UserInfo?) {
        // true only for a CN user without a mobile number
        downstream.emit(
            value != null && value.isCN() && value.mobile.isNullOrEmpty()
        )
    }
}
