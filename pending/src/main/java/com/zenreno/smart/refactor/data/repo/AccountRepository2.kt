/*
 * Stores a successful login response and then runs the post-login step, reporting the outcome as
 * LoginSuccess or a LoginFailure code. loginSuccess rejects a response whose rriot equals
 * IotUser.default, then calls saveLoginResult. saveLoginResult turns the response into JSON,
 * passes it through RRCodecApi.apiCodec, Base64-encodes the result, and writes it and the region
 * code to the key-value store behind parcelWriter. It then hands the response to the user
 * repository and the SDK user manager and releases RPC connections before the after-login use case
 * runs.
 */
package com.zenreno.smart.refactor.data.repo

import android.content.Context
import com.zenreno.internal.RRCodecApi
import com.zenreno.internal.common.util.Base642
import com.zenreno.internal.common.util.JsonFormat
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.bean.IotUser
import com.zenreno.smart.ComponentBindingProvider
import com.zenreno.smart.react.RpcManagerBase
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.refactor.exception.AppCustomErrorCode
import com.zenreno.smart.refactor.exception.AppCustomException
import com.zenreno.smart.refactor.extensions.BridgeExtensions
import com.zenreno.smart.refactor.usecase.AfterLoginUseCase
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse
import com.zenreno.smart.utils.LogUtils
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import logging.Logger2
import storage.KeyValueStore
import userdata.ParcelWriter

/**
 * afterLoginUseCaseProvider.get() is cast to AfterLoginUseCase, so a binding of any other type
 * throws inside loginSuccess and comes back as a LoginFailure.
 */
class AccountRepository2(
    private val context: Context,
    private val userRepository: UserRepository,
    private val loginUseCase: AccountRepositoryScoped,
    private val afterLoginUseCaseProvider: ComponentBindingProvider,
) {
    private val parcelWriter = ParcelWriter(context)

    private suspend fun saveLoginResult(loginResponse: LoginResponse, regionCode: String) : LoginResponse {
        val loginResponseData = JsonFormat.encode(LoginResponse.serializer(), loginResponse)
        val data = RRCodecApi.apiCodec(loginResponseData.toByteArray(), "CODEC_KEY_HERE00", 1)
        val dataStr = Base642.encode(data)
        val prefsStore = parcelWriter.store as KeyValueStore
        prefsStore.putString("user_info_s_v2", dataStr)
        prefsStore.putString("server", regionCode)
        userRepository.afterLogin(loginResponse, regionCode)
        RRHomeSdk.getUserManager().saveUser(loginResponse.rriot)
        RpcManagerBase.releaseAll()
        val loginAccount: String? = null
        loginAccount?.let {
            val region = Region(loginResponse.dialingCode, loginResponse.domainCode)
            loginUseCase.scope.launch(loginUseCase.dispatcher + NonCancellable) {
                loginUseCase.saveAccount(region, it)
            }
        }
        return loginResponse
    }

    suspend fun loginSuccess(loginResponse: LoginResponse, countryCode: String): Any {
        // A default rriot is rejected before anything is written, so stored user data stays as it
        // was, and the fixed code -1 is used instead of a mapped error code.
        if (loginResponse.rriot == IotUser.default) {
            Logger2.w("AccountRepositoryRN", "login response rriot is default, treat as login failed")
            return LoginFailure(-1)
        }

        // Any exception from saving or from afterLogin is caught here, including the
        // AppCustomException thrown for a default rriot. The return inside onFailure exits
        // loginSuccess directly with the mapped error code.
        runCatching {
            val data = saveLoginResult(loginResponse, countryCode)
            if (data.rriot == IotUser.default) {
                val error = AppCustomException(AppCustomErrorCode.APP_CUSTOM_LOGIN_FAILED_NO_RRIOT)
                LogUtils.logException(error, "rn_login", linkedMapOf("server" to data.serverRegion))
                throw error
            }
            Logger2.d("AccountRepositoryRN", " afterLoginUseCase.get().afterLogin()")
            (afterLoginUseCaseProvider.get() as AfterLoginUseCase).afterLogin(true, "none")
        }.onFailure {
            Logger2.e("AccountRepositoryRN", "rn login failed", it)
            return LoginFailure(BridgeExtensions.getErrorCode(it))
        }
        return LoginSuccess
    }
}
