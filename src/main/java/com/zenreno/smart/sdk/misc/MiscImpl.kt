package com.zenreno.smart.sdk.misc

import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.smart.sdk.DeviceManager
import com.zenreno.smart.sdk.api.ICallback
import com.zenreno.smart.sdk.bean.MallType
import com.zenreno.smart.sdk.bean.TokenInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The misc API's calls for Java-style callers. */
object MiscImpl {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The signed-in user's token for the [type] mall (`mall/token`); a cloud refusal gives its code, else -1. */
    @JvmStatic
    fun getMallToken(type: MallType, signLatestAgreement: Boolean?, callback: ICallback<TokenInfo>) {
        scope.launch {
            val info = try {
                TokenInfo().apply { token = DeviceManager.getMiscApi().getMallToken(type.value, signLatestAgreement).token }
            } catch (e: Exception) {
                callback.onError2((e as? IoTApiException)?.code?.toIntOrNull() ?: -1, e.message)
                return@launch
            }
            callback.onSuccess(info)
        }
    }
}
