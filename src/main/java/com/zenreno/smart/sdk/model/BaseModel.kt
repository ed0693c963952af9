package com.zenreno.smart.sdk.model

import com.zenreno.smart.sdk.network.ApiRequest
import com.zenreno.smart.sdk.network.Business

/** The older SDK's request model (SdkModel) with its client, as the account models (SignKeyFetcher) name it. */
abstract class BaseModel : SdkModel() {
    @JvmField
    val apiClient = ApiClient()

    /** Sends a named request on the shared network manager; [listener] hears the answer read as [type]. */
    inner class ApiClient {
        fun request(request: ApiRequest, type: Class<*>, key: String?, listener: Business.ResultListener<*>) =
            networkConfig.submit(request, type, key, listener)
    }
}
