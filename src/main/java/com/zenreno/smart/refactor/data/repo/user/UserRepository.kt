package com.zenreno.smart.refactor.data.repo.user

import android.content.Context
import app.container.AppContainer
import com.zenreno.smart.react.ReactPreLoader
import com.zenreno.smart.react.RpcManagerBase
import com.zenreno.smart.refactor.ui.plugins.modules.livechat.ZendeskLiveChatInvalidator
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiErrorType
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import com.zenreno.smart.sdk.track.TrackHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.logging.Logger2

/**
 * The signed-in user: read once from the encrypted local store, then kept in memory and
 * published to observers until logout.
 */
class UserRepository internal constructor(
    @JvmField val scope: CoroutineScope,
    internal val localSource: UserLocalSource,
    @JvmField val ioDispatcher: CoroutineDispatcher,
    @JvmField val context: Context,
) {
    /** Set while the account screen is being shown for an invalid session, so it opens once. */
    @Volatile
    internal var sessionInvalidHandled = false

    private val current = MutableStateFlow<LoginResponse?>(null)
    private val loadLock = Mutex()

    @Volatile
    private var loaded = false

    private suspend fun ensureLoaded() {
        if (loaded) return
        loadLock.withLock {
            if (!loaded) {
                current.value = localSource.load()
                loaded = true
            }
        }
    }

    /** The signed-in user, null while nobody is signed in; emits on every change. */
    val userFlow: Flow<LoginResponse?> = flow {
        ensureLoaded()
        emitAll(current)
    }

    /** Whether somebody is signed in. */
    val loginFlow: Flow<Boolean> = userFlow.map { it != null }.distinctUntilChanged()

    suspend fun getCurrentUserOrNull(): LoginResponse? {
        ensureLoaded()
        return current.value
    }

    suspend fun currentUserOrNull(): LoginResponse? = getCurrentUserOrNull()

    /** The signed-in user; fails when called before login. */
    suspend fun getCurrentUserAfterLogin(): LoginResponse =
        getCurrentUserOrNull()
            ?: throw ApiException(ApiErrorType.API, errorMsg = "getCurrentUser please call method after login")

    suspend fun getLoginResponse(): LoginResponse = getCurrentUserAfterLogin()

    /** The signed-in user's sign-in answer, or null when nobody is signed in. */
    suspend fun fetchLoginResponse(): LoginResponse? = getCurrentUserOrNull()

    suspend fun isLogin(): Boolean = getCurrentUserOrNull() != null

    /** The signed-in user as it changes; null while signed out. */
    fun loginResponseFlow(): Flow<LoginResponse?> = userFlow

    /** The session token for request headers; empty while nobody is signed in. */
    fun getToken(): String {
        current.value?.let { return it.token }
        return runBlocking(ioDispatcher) { TokenTask(this@UserRepository).run() }
    }

    /** The IoT API address of the signed-in user's region; null while nobody is signed in. */
    fun getIotUrl(): String? =
        (current.value ?: runBlocking(ioDispatcher) { getCurrentUserOrNull() })?.rriot?.r?.apiUrl

    /** The address of the app's server, as the session last loaded it; null before that. */
    // The session reads the server together with the user, so it is loaded first.
    fun getServerUrl(): String? = AppContainer.getInstance().userSession.run { getUser(); server }

    /** Keeps the user who just signed in, with the server that signed them in. */
    suspend fun afterLogin(user: LoginResponse, url: String) {
        AfterLoginTask(this, user, url).run()
        AppContainer.getInstance().userSession.user = null
        current.value = user
        loaded = true
    }

    suspend fun logout() {
        LogoutTask(this).run()
    }

    /** The server no longer accepts the session: the account screen opens, once. */
    internal suspend fun onSessionInvalid() {
        if (sessionInvalidHandled) return
        sessionInvalidHandled = true
        SessionInvalidActivityLauncher(this).run()
    }

    /** Runs onLogout on the repository scope (the logout request's callbacks use it). */
    fun launchOnLogout() {
        scope.launch(ioDispatcher) { onLogout() }
    }

    /** The logout request's answer, either way: the user is forgotten and, as for an invalid session, the login page opens. */
    fun launchLogoutSuccess() {
        scope.launch(ioDispatcher) { onLogout(); LogoutSuccessTask(this@UserRepository).run() }
    }

    fun launchLogoutError() {
        scope.launch(ioDispatcher) { onLogout(); LogoutErrorTask(this@UserRepository).run() }
    }

    /** Forgets the stored user and the per-user state kept in memory. */
    internal suspend fun onLogout() {
        Logger2.d("UserRepository", "onLogout")
        withContext(ioDispatcher) {
            val storage = localSource.storage
            storage.remove("user_info")
            storage.remove("user_info_s")
            storage.remove("user_info_s_v2")
            storage.remove("server")
        }
        current.value = null
        loaded = true
        AppContainer.getInstance().userSession.user = null
        RpcManagerBase.releaseAll()
        withContext<Unit>(Dispatchers.Main) { ReactPreLoader.clearCache() }
        // The live chat forgets the signed-out user's conversation state.
        ZendeskLiveChatInvalidator.invalidate()
        TrackHelper.stop()
    }
}
