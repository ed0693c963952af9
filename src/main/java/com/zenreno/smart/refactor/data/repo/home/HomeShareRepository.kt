/*
 * Wraps the home-share calls of RRHomeSdk for accepting or rejecting a shared device and for
 * reloading two shared-device lists. Every SDK call runs on Dispatchers.IO. Refreshed lists are
 * pushed into the MutableStateFlows given by the caller, so whoever holds those flows sees the
 * update.
 */
package com.zenreno.smart.refactor.data.repo.home

import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.bean.ReceivedDeviceBean
import com.zenreno.smart.refactor.data.repo.user.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class HomeShareRepository(
    private val scope: CoroutineScope,
    private val userRepository: UserRepository,
    private val receivedDevices: MutableStateFlow<List<ReceivedDeviceBean>>,
    private val sharedDevices: MutableStateFlow<List<ReceivedDeviceBean>>,
) {
    ////////////////////////// Devices Share ////////////////////////////
    /**
     * 拿到二维码中的token后调用接受分享到当前账号
     */
    suspend fun acceptDeviceShare(token: String): Result<Unit> {
        // runCatching turns any SDK exception into a failed Result instead of throwing to the
        // caller.
        return runCatching {
            withContext(Dispatchers.IO) {
                // With no login response or no user id, uid is null, the SDK is not called, and
                // the Result still holds success.
                val uid = userRepository.getLoginResponse()?.rriot?.u
                uid?.also {
                    RRHomeSdk.getHomeShare2().acceptDeviceShare(it, token)
                }
            }
        }
    }

    /**
     * 拿到二维码中的token后调用
     */
    suspend fun rejectDeviceShare(token: String): Result<Unit> {
        return runCatching {
            withContext(Dispatchers.IO) {
                RRHomeSdk.getHomeShare2().rejectDeviceShare(token)
            }
        }
    }

    /**
     * 获取已分享的设备手机端需要下拉刷新
     */
    suspend fun refreshDevicesReceived(): Result<List<ReceivedDeviceBean>> {
        return runCatching {
            withContext(Dispatchers.IO) {
                val rcvd = RRHomeSdk.getHomeShare2().getDevicesReceived()
                // The list is emitted before it is returned, so collectors see it even if the
                // caller ignores the Result.
                sharedDevices.emit(rcvd)
                rcvd
            }
        }
    }

    /**
     * Exceptions from the SDK are not caught here and reach the caller; on success the list goes
     * into receivedDevices.
     */
    suspend fun refreshReceivedDevices() {
        withContext(Dispatchers.IO) {
            val rcvd = RRHomeSdk.getHomeShare2().getReceivedDevices()
            receivedDevices.emit(rcvd)
        }
    }
}
