/*
 * Retrofit suspend declarations for bug feedback: beta user info, a signed upload URL for a file
 * suffix, and the feedback post, all carrying both marker annotations.
 */
package com.zenreno.smart.sdk.api

import com.zenreno.smart.sdk.bean.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface BugFeedback{
    /**
     * Paths that start with a slash resolve from the host root, dropping any path on the base URL.
     */
    @RetrofitCall
    @POST("/api/v1/beta/user/info")
    @RequireSession
    suspend fun postBetaUserInfo(@Body params: Map<String, String>): Response<Any>

    @RetrofitCall
    @GET("/api/v1/getUploadFileSignUrl")
    @RequireSession
    suspend fun getUploadFileSignUrl(@Header("X-Locale") lang:String,
                                     @Query("suffix") suffix:String): Response<String>

    @RetrofitCall
    @POST("/api/v1/addBugFeedback")
    @RequireSession
    suspend fun addBugFeedback(@Body domain: BugFeedbackDomain): Response<Boolean>


}
