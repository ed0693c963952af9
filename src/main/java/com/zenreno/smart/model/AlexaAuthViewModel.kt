/*
 * Asks the backend for an Alexa OAuth code using the given client, scope, stage, response type and
 * redirect URI, and returns every outcome as a Result instead of throwing.
 */
package com.zenreno.smart.model

import android.app.Application
import com.zenreno.smart.sdk.exception.NetworkV1Exception
import com.zenreno.smart.viewmodel.BaseViewModel
import app.sdkapi.ApiClient

class AlexaAuthViewModel(application: Application) : BaseViewModel(application) {

    suspend fun getAlexaOAuthCode(
        clientId: String,
        scope: String,
        skillStage: String,
        responseType: String,
        redirectUri: String
    ): Result<Any> {
        try {
            val response =
                ApiClient.getMiscApi()
                    .getOauthCode(
                        clientId,
                        scope,
                        skillStage,
                        responseType,
                        redirectUri,
                    )

            val data = response.data
            // A success reply with no data still counts as a failure with code 400, the same code
            // used for any caught exception, so callers cannot tell these two cases apart by code.
            if (response.isSuccess && data != null) {
                return Result.success(data)
            } else if (response.isSuccess) {
                return Result.failure(NetworkV1Exception(400))
            }
            return Result.failure(NetworkV1Exception(response.code))
        } catch (e: Exception) {
            return Result.failure(NetworkV1Exception(400))
        }
    }
}
