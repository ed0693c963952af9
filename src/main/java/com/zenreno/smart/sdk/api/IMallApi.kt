package com.zenreno.smart.sdk.api

import com.zenreno.smart.sdk.bean.ChatContent
import com.zenreno.smart.sdk.bean.MallProfile
import com.zenreno.smart.sdk.bean.UpdateProfileArray
import com.zenreno.smart.sdk.bean.UpdateProfileSingle
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface IMallApi {
    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path.
     */
    @POST("api/user/chat/upload")
    suspend fun uploadChat(@Body  data:ChatContent):String

    // The signed-in user's mall profile.
    @GET("api/user/profile")
    suspend fun getProfile(): MallProfile

    // Sets single-valued profile fields; answers with the whole profile.
    @POST("api/user/profile/single")
    suspend fun updateProfileSingle(@Body data: UpdateProfileSingle): MallProfile

    // Sets list-valued profile fields; answers with the whole profile.
    @POST("api/user/profile/array")
    suspend fun updateProfileArray(@Body data: UpdateProfileArray): MallProfile
}
