/*
 * Declares an authenticated, form-encoded POST to nc/prepare that sends hid and an optional time
 * zone id. The reply is an ApiReturn whose body is the three-field bean below.
 */
package com.zenreno.smart.sdk.api

import androidx.annotation.Keep
import com.zenreno.internal.common.network.api.RequireAuth
import com.zenreno.sdk.bean.ApiReturn
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Describe: an interface for projector activation calls
 *
 */
interface ProjectorCallsIot {
    /**
     * Activate and get the needed params from the server
     */
    @RequireAuth
    @RetrofitCall
    @FormUrlEncoded
    @POST("nc/prepare")
    suspend fun prepareConfig(@Field("hid") hid: Long, @Field("tzid") timeZoneId: String?): ApiReturn<ActivationResponseBean>?

    @Keep
    class ActivationResponseBean {
        var s: String? = null
        var t: String? = null
        var r: String? = null

        // Prints all three fields, and a null field shows as the text null.
        override fun toString(): String {
            return "ActivationResponseBean(s=$s, t=$t, r=$r)"
        }
    }
}
