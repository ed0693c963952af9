package com.zenreno.smart.sdk.api

import com.zenreno.smart.sdk.bean.ChatContent
import retrofit2.http.Body
import retrofit2.http.POST

interface IMallApi {
    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path.
     */
    @POST("api/user/chat/upload")
    suspend fun uploadChat(@Body  data:ChatContent):String
}
