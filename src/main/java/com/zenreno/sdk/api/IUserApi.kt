package com.zenreno.sdk.api

/** User account calls of the IoT service. */
interface IUserApi {
    suspend fun cancelUserAgreement(type: String): Any?

    suspend fun collectUserInfo(key: String, value: String, sn: String): Any?
}
