package com.zenreno.smart.refactor.data.repo

import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.bean.IotUser
import com.zenreno.smart.react.RpcManagerBase
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.refactor.extensions.BridgeExtensions
import com.zenreno.smart.refactor.usecase.AfterLoginUseCase
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse
import app.logging.Logger2
import javax.inject.Provider

/**
 * Sign-in of the RN login pages: keeps the user the page signed in, hands the IoT user to the SDK
 * and runs the after-login tasks. localSource is the account store (and its context).
 */
class RNAccountRepository(
    val localSource: AccountRepository,
    private val userRepository: UserRepository,
    private val afterLoginUseCase: Provider<*>,
) {
    /**
     * LoginFailure(-1) for a response without an IoT user, LoginFailure(code) when saving or an
     * after-login task fails, otherwise Success.
     */
    suspend fun login(loginResponse: LoginResponse, url: String): RNLoginEvent {
        if (loginResponse.rriot == IotUser.Default) {
            Logger2.w("AccountRepositoryRN", "login response rriot is default, treat as login failed")
            return RNLoginEvent.LoginFailure(-1)
        }
        runCatching {
            userRepository.afterLogin(loginResponse, url)
            RRHomeSdk.getUserManager().saveUser(loginResponse.rriot)
            RpcManagerBase.releaseAll()
            (afterLoginUseCase.get() as AfterLoginUseCase).afterLogin(true, "none")
        }.onFailure {
            Logger2.e("AccountRepositoryRN", "rn login failed", it)
            return RNLoginEvent.LoginFailure(BridgeExtensions.getErrorCode(it))
        }
        return RNLoginEvent.Success
    }
}
