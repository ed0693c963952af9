package com.zenreno.smart.sdk

import com.zenreno.smart.sdk.model.BaseModel
import com.zenreno.smart.sdk.model.SignKeyFetcher

/** The older SDK's client: its account model (the sign key's fetch and the account's requests). */
class SdkClient2 private constructor() {
    @JvmField
    val userModel: BaseModel = SignKeyFetcher()

    companion object {
        private val instance by lazy { SdkClient2() }

        @JvmStatic
        fun getSdk(): SdkClient2 = instance
    }
}
