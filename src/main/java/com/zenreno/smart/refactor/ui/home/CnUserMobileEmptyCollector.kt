package com.zenreno.smart.refactor.ui.home

import com.zenreno.smart.sdk.bean.UserInfo
import com.zenreno.smart.sdk.bean.isCN
import kotlinx.coroutines.flow.FlowCollector

// Emits true when the user is a CN user without a mobile number.
class CnUserMobileEmptyCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<UserInfo?> {

    override suspend fun emit(value: UserInfo?) {
        // A null user or a non-CN user always yields false.
        val isEmpty = if (value != null && value.isCN()) {
            // A null mobile and an empty mobile both count as missing.
            value.mobile.isNullOrEmpty()
        } else {
            false
        }
        downstream.emit(isEmpty)
    }
}
