/*
 * Prepares and completes Alexa account linking. The client id, skill stage, redirect URI and last
 * state are kept through SPDelegate under the MISC group. getAlexaUrls fills in missing settings
 * from the backend, stores a new random state and builds two authorization URLs. When the user
 * returns, isAlexaState checks the returned state, and linkAccountInBackend sends the OAuth code
 * to the backend.
 */
package com.zenreno.smart.model

import android.app.Application
import com.zenreno.smart.sdk.exception.NetworkV1Exception
import com.zenreno.smart.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.sdkapi.ApiClient
import com.zenreno.smart.utils.SPDelegate
import java.util.UUID

class BindAlexaViewModel(application: Application) : BaseViewModel(application) {

    private var mAlexaClientId: String by SPDelegate("alexa_client_id", "", "MISC")
    private var mAlexaSkillStage: String by SPDelegate("alexa_skill_stage", "", "MISC")
    private var mAlexaRedirectUrl: String by SPDelegate("alexa_redirectUrl", "", "MISC")
    private var mAlexaState: String by SPDelegate("alexa_state", "", "MISC")

    /** True only for the state of the last linking this app started. */
    fun isAlexaState(state: String) = state.isNotEmpty() && state == mAlexaState

    // Fetches the Alexa settings from the backend only when one of the cached values is missing.
    suspend fun getAlexaClientIdAndSkillStage() {
        // If any one of these values is empty, all three are fetched again, so a partly filled
        // cache is never used.
        if (mAlexaClientId.isEmpty() || mAlexaSkillStage.isEmpty() || mAlexaRedirectUrl.isEmpty()) {
            val response = ApiClient.getMiscApi().getAlexaClientDetail()
            if (!response.isSuccess) {
                throw NetworkV1Exception(response.code, response.msg)
            }

            // A missing or non-string field throws 400. Values assigned before the throw stay
            // stored, but a later call fetches everything again because at least one value is
            // still empty.
            mAlexaClientId = ((response.data as Map<*, *>?)?.get("clientId") as String?) ?: throw NetworkV1Exception(400)
            mAlexaSkillStage = ((response.data as Map<*, *>?)?.get("stage") as String?) ?: throw NetworkV1Exception(400)
            mAlexaRedirectUrl = ((response.data as Map<*, *>?)?.get("redirectUrl") as String?) ?: throw NetworkV1Exception(400)
        }
    }

    /**
     * Runs the settings fetch and URL building on the IO dispatcher. Exceptions from the fetch
     * reach the caller.
     */
    suspend fun openAlexaToGetCode() = withContext(Dispatchers.IO) {
        getAlexaUrls(this@BindAlexaViewModel)
    }

    companion object {
        /**
         * The first URL is the consent page, the second the OAuth endpoint. Both share the client
         * id and redirect URI, with a new random state for each linking.
         */
        suspend fun getAlexaUrls(viewModel: BindAlexaViewModel): Pair<String, String> {
            viewModel.getAlexaClientIdAndSkillStage()
            // A new state replaces the previous one before the URLs are built, so only a callback
            // from this latest linking passes isAlexaState.
            viewModel.mAlexaState = UUID.randomUUID().toString()
            val redirectUrl = "https://alexa.amazon.com/spa/skill-account-linking-consent?fragment=skill-account-linking-consent" +
                    "&client_id=${viewModel.mAlexaClientId}" +
                    "&scope=alexa::skills:account_linking" +
                    "&skill_stage=${viewModel.mAlexaSkillStage}" +
                    "&response_type=code" +
                    "&redirect_uri=${viewModel.mAlexaRedirectUrl}" +
                    "&state=${viewModel.mAlexaState}"
            // Unlike the consent URL, this one has no skill_stage parameter.
            val appRedirectUrl = "https://www.amazon.com/ap/oa?client_id=" + viewModel.mAlexaClientId +
                    "&scope=alexa::skills:account_linking&response_type=code" +
                    "&redirect_uri=" + viewModel.mAlexaRedirectUrl +
                    "&state=" + viewModel.mAlexaState
            return Pair(redirectUrl, appRedirectUrl)
        }
    }

    suspend fun linkAccountInBackend(oauthCode: String): Result<Boolean> {
        try {
            val response =
                ApiClient.getMiscApi()
                    .authorizeAlexa(
                        oauthCode,
                    )

            val data = response.data
            // Uses the same mapping as the OAuth-code request: a success without data and any
            // caught exception both become a failure with code 400.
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
