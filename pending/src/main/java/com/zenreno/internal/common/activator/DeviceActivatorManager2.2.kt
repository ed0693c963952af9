package com.zenreno.internal.common.activator

import android.net.Network
import app.iot.retrofit.RetrofitFactory
import com.facebook.imagepipeline.request.OooO0O0_2
import com.zenreno.internal.common.bean.ActivationResponseBean2
import com.zenreno.internal.common.network.RegionRegistry
import com.zenreno.internal.common.network.api.IotApi2
import java.nio.charset.StandardCharsets

/**
 * 设备激活参数创建、轮询、
 * */
internal class DeviceActivatorManager2 : IDeviceActivatorManager2 {

    companion object {
        private val ApiLazy = lazy {
            createIotApi()
        }

        /**
         * Region is read on every call, so each caller gets a service for the current region's
         * apiUrl.
         */
        private fun createIotApi(): IotApi2 {
            val apiUrl = RegionRegistry.getInstance().region.apiUrl
            return RetrofitFactory.getInstance(apiUrl).createService(IotApi2::class.java)
        }
    }

    override suspend fun queryNewAddRaw(
        appKey: String,
        sessionId: String
    ) = createIotApi().getNewAddDeviceInfo(appKey, sessionId).result

    override suspend fun getActivatorToken(id: Long, key: String): ActivationResponseBean2 {
        val response = createIotApi().prepareNetworkConfig(id, key)
        // A prepared token is always the single-device form, with responses null.
        return ActivationResponseBean2(false, response, null)
    }

    override suspend fun updatePrepareLocation(
        id: Long,
        key: String,
        longitude: Double?,
        latitude: Double?
    ) = createIotApi().updatePrepareLocation(
        id,
        key,
        longitude,
        latitude
    )

    /**
     * One helper is shared by every activator this manager creates.
     */
    private val helper = OooO0O0_2(13)

    override fun activateWithNetwork(
        params: ApConfigSession,
        activationBean: ActivationResponseBean2,
        network: Network
    ): DeviceActivator2 {
        return DeviceActivator2(
            params,
            activationBean,
            createIotApi(),
            helper,
            network
        )
    }

    override fun buildActivationPayload(
        ssid: String,
        password: String,
        bssid: String,
        model: String,
        activationBean: ActivationResponseBean2
    ): ByteArray {
        // Composite uses only the first response and throws if responses is null or empty.
        val actionHelper = if (activationBean.isComposite) {
            activationBean.responses!![0]
        } else {
            activationBean.response!!
        }
        // Resulting shape: {"s":"<ssid>","p":"<password>","o":"<r>|<model>|<mapped s+t+bssid>"}.
        var carryinfo = "{\"s\":\"$ssid\",\"p\":\"$password\",\"o\":"
        carryinfo += "\"${actionHelper.r}|$model|"
        // 按映射表逐字符替换 s + t + bssid
        val trueCode = StringBuilder()
        for (c in actionHelper.s + actionHelper.t + bssid) {
            // Characters absent from charMap pass through unchanged.
            trueCode.append(CharMapping.charMap[c] ?: c)
        }
        carryinfo += "$trueCode\"}"
        return carryinfo.toByteArray(StandardCharsets.UTF_8)
    }
}
