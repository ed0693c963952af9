package com.zenreno.smart.sdk.networkv2.api

import com.zenreno.smart.sdk.networkv2.api.beans.ApiWrapper
import com.zenreno.smart.sdk.networkv2.api.beans.SmsCodeRequest
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The account server's verification codes: it sends a code to a phone for a sign-in, sign-up, reset or binding.
 */
internal interface IVerificationCodeApi {
    @POST("api/v3/sms/sendCode")
    suspend fun sendSmsCodeV2(@Body request: SmsCodeRequest): ApiWrapper<Unit>

    @POST("api/v3/email/sendCode")
    @FormUrlEncoded
    suspend fun sendEmailCode(@Field("type") type: String, @Field("email") email: String, @Field("platform") platform: String): ApiWrapper<Unit>

    /** Whether a code of [type] sent to a phone is right (the code stays for the step it was sent for). */
    @POST("api/v3/sms/validateCode")
    @FormUrlEncoded
    suspend fun validateSmsCode(@Field("type") type: String, @Field("countryCode") countryCode: String, @Field("mobile") mobile: String, @Field("code") code: String): ApiWrapper<Unit>

    @POST("api/v3/email/validateCode")
    @FormUrlEncoded
    suspend fun validateEmailCode(@Field("type") type: String, @Field("email") email: String, @Field("code") code: String): ApiWrapper<Unit>
}
