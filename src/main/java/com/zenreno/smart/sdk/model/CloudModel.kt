package com.zenreno.smart.sdk.model

import com.zenreno.smart.sdk.network.RequestDispatcher

/** The older SDK's request model of the feedback submit: the shared network manager, run through [requestDispatcher]. */
class CloudModel : SdkModel() {
    @JvmField
    val requestDispatcher = RequestDispatcher(networkConfig)

    companion object {
        @JvmField
        val instance: Lazy<CloudModel> = lazy { CloudModel() }
    }
}
