/*
 * Fetches activation tokens through an API client built from the configured base URL and turns a
 * token response into the byte payload sent to a device. requestActivatorToken always wraps its
 * single response as non-composite, buildActivationPayload picks a response from either kind of
 * bean and signs it into a JSON string, and createSession bundles the settings, bean, a fresh API
 * client and this manager's pool. The companion offers a lazily created instance and builds a new
 * client on every createIotApi call.
 */
package com.zenreno.internal.common.activator

import android.net.Network
import com.zenreno.internal.common.bean.ActivationResponseBean2
import com.zenreno.internal.common.bean.NCPrepareResponse
import com.zenreno.internal.common.network.NetworkConfig
import com.zenreno.internal.common.network.api.IotApi2
import netclient.Net
import java.nio.charset.StandardCharsets

class ActivatorManagerV2 : IDeviceActivatorManager2 {

    /**
     * Created once per manager and handed to every session it creates, so those sessions share it.
     */
    val pool = com.badlogic.gdx.graphics.g2d.OooOOO0_2(23)

    override suspend fun requestActivatorToken(
        homeId: Long,
        countryCode: String?
    ): ActivationResponseBean2 {
        val resp = createIotApi().fetchActivatorToken(homeId, countryCode)
        return ActivationResponseBean2(isComposite = false, response = resp, responses = null)
    }

    override fun buildActivationPayload(
        wifiSsid: String,
        password: String,
        uuid: String,
        tzId: String,
        activationBean: ActivationResponseBean2
    ): ByteArray {
        val response: NCPrepareResponse
        // A composite bean must carry a non-empty responses list and a plain one a non-null
        // response, or the !! or index throws and no payload is built.
        if (activationBean.isComposite) {
            // Composite tokens use the first response
            response = activationBean.responses!![0]
        } else {
            response = activationBean.response!!
        }

        // JSON payload: ssid, password and "r|tzId|signature"
        val sb = StringBuilder(128)
        // SSID and password have quotes and backslashes escaped; other values go in as they are.
        // With ssid "home", password "pw", r "R" and tzId "UTC" this
        // yields {"s":"home","p":"pw","o":"R|UTC|<signature>"}.
        val json = sb.append("{\"s\":\"").append(escapeJson(wifiSsid))
            .append("\",\"p\":\"").append(escapeJson(password))
            .append("\",\"o\":\"").append(response.r) // 'r' from server
            .append('|').append(tzId)
            .append('|').append(
                ActivationSigner.sign(
                    response.s,
                    response.t,
                    uuid
                )
            )
            .append("\"}")
            .toString()

        // Encoded as UTF-8, so a non-ASCII SSID or password takes more than one byte per
        // character.
        return json.toByteArray(StandardCharsets.UTF_8)
    }

    /**
     * Backslashes are doubled first, so the ones added before quotes are not doubled again: a"b
     * becomes a\"b and a\b becomes a\\b. Control characters such as newlines pass through
     * unchanged.
     */
    private fun escapeJson(value: String): String =
        value.replace("\\", "\\\\").replace("\"", "\\\"")

    override fun createSession(
        settings: ActivationSettings?,
        activationBean: ActivationResponseBean2,
        network: Network?
    ): ActivatorSession {
        return ActivatorSession(
            settings = settings,
            activationBean = activationBean,
            iotApi = createIotApi(),
            threadPool = pool,
            network = network
        )
    }

    companion object {
        /**
         * The manager is created only on the first access of value.
         */
        val lazyValue = lazy { ActivatorManagerV2() }

        @JvmStatic
        fun createIotApi(): IotApi2 {
            // The base URL is read on each call, so a change in the network config applies to the
            // next client built.
            val baseURL = NetworkConfig.getInstance().config.apiUrl
            return Net.build(baseURL)
                .create(IotApi2::class.java)
        }
    }
}
