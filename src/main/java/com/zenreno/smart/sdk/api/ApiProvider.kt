package com.zenreno.smart.sdk.api

import app.sdkapi.ApiClient
import com.zenreno.smart.sdk.misc.IMiscApi

/** The recommendation page's name for the app server's misc API ([ApiClient.getMiscApi]). */
object ApiProvider {
    @JvmStatic
    fun getApi(): IMiscApi = ApiClient.getMiscApi()
}
