package com.zenreno.smart.refactor.data.repo.inbox

import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * The [LoginUserIdMapper] class is a [FlowCollector] that
 * maps [LoginResponse] to its [LoginResponse.rriot.u].
 */
class LoginUserIdMapper(private val downstream: FlowCollector<String?>) : FlowCollector<LoginResponse?> {

    /**
     * A null response, or one without rriot, is passed on downstream as null rather than dropped.
     */
    override suspend fun emit(value: LoginResponse?) {
        downstream.emit(value?.rriot?.u)
    }

}
