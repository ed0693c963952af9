/*
 * Signs the current user out in a fixed order of steps. First it sends the server logout request,
 * then calls the SDK logout. Next it clears the mall token, cached data and inbox time, dispatches
 * tracking, and finally sends a logout event. The network and SDK steps report through callback
 * objects, not return values. The last step runs on ioDispatcher and cannot be cancelled, so the
 * event still goes out if the caller is cancelled.
 */
package com.zenreno.smart.refactor.usecase

import app.network.AgreementLoader
import app.network.UserSession
import callback.CallbackAdapter
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.smart.refactor.data.repo.inbox.InboxUseCase
import com.zenreno.smart.refactor.data.repo.user.LogoutCallback
import com.zenreno.smart.refactor.data.repo.user.LogoutSdkCallback
import com.zenreno.smart.refactor.data.repo.user.UserInfoRepository
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.sdk.network.ApiRequest
import com.zenreno.smart.sdk.track.TrackHelper
import app.container.AppContainer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Repositories and the dispatcher come in through the constructor, but logout() also reaches
 * app-wide singletons such as AppContainer, RRHomeSdk and TrackHelper directly.
 */
class LogoutUseCase(
    private val userRepository: UserInfoRepository,
    private val inboxRepository: InboxUseCase,
    private val userStore: UserRepository,
    private val sessionCleaner: DiscoverMallUseCase,
    private val ioDispatcher: CoroutineDispatcher
) {


    /**
     * 各步骤操作（按调用顺序）：
     * - 第 1 步：请求网络登出接口；当前没有用户时直接回调成功
     * - 第 2 步：调用 RRHomeSdk 登出
     * - 第 3 步：清除 mallToken
     * - 第 4 步：刷新协议
     * - 第 5 步：清除收件箱时间
     * - 第 6 步：上报埋点
     * - 第 7 步：在 ioDispatcher 上以不可取消的方式发送登出通知
     */
    suspend fun logout() {
        // Step 1: 请求网络登出
        val network = userStore;
        val listeners = DeviceManager.deviceListeners
        val eventBus = SdkUtils.eventBus
        val container = AppContainer.getInstance()
        // The same callback serves both paths: it is called at once when there is no user, and it
        // is handed to the request otherwise.
        val logoutCallback = LogoutCallback(network)
        val deviceAgreement = (container.dataAdapter as AgreementLoader)
        // A null user means there is no server session to end, so the request is skipped, but
        // every later local step still runs.
        val user = (AppContainer.getInstance().userSession as UserSession).getUser()
        if (user == null) {
            logoutCallback.onSuccess()
        } else {
            // The request goes to the session's own server with the user's token. The result type
            // is the boxed Boolean (javaObjectType), so the adapter receives a java.lang.Boolean
            // rather than a primitive.
            val baseUrl = (AppContainer.getInstance().userSession as UserSession).server
            val request = ApiRequest("logout")
            request.baseUrl = baseUrl
            request.token = user.token
            deviceAgreement.networkConfig.submit(
                request,
                Boolean::class.javaObjectType,
                null,
                CallbackAdapter(logoutCallback, 1)
            )
        }

        // LogoutSdkCallback receives the SDK logout result; nothing in this method reads it.
        val listn1 = LogoutSdkCallback()

        //> Step 2 : 调用sdk 登出
        RRHomeSdk.getUserManager().logout(listn1);

        //>Step 3 : 清除 mallToken
        userRepository.clearMallToken();
        //>Step 4 : 刷新协议
        sessionCleaner.repository.clearCache();
        //>Step 5 : 清除收件箱时间
        inboxRepository.clearTime();
        //>Step 6 : 上报埋点
        val sessionId = TrackHelper.sessionId;
        TrackHelper.dispatch()
        //>Step 7 : 发送登出通知
        withContext(ioDispatcher + NonCancellable) {
            // NonCancellable keeps this send from being dropped by cancellation. The session id is
            // read again here, after dispatch(), rather than taken from the value saved above.
            AppEvents.serialize(true, Logout(TrackHelper.sessionId))
        }
    }

}
