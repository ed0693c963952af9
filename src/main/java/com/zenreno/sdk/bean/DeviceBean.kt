/*
 * Holds one device's record, mapped to and from JSON by fastjson, where the JSONField names fix
 * the key each annotated property uses. Besides cloud fields it carries LAN-side state: the found
 * address and the live connection checks, which ask the SocketDeviceManager singleton. Those
 * checks key on duid, so it must be set first.
 */
package com.zenreno.sdk.bean

import app.device.SocketDeviceManager
import com.alibaba.fastjson.annotation.JSONField
import java.net.InetAddress

class DeviceBean {

    @JSONField(name = "f")
    var f = false
    var productId: String? = null
    var tuyaUuid: String? = null

    var deviceStatus: Map<String, Any>? = null
    var featureSet: String? = null
    var newFeatureSet: String? = null
    var productBean: ProductBean? = null
    var roomId: String? = null

    @JSONField(name = "cid")
    var cid: String? = null
    var displayOrder = 0
    var extra: String? = null
    var iconUrl: String? = null

    @JSONField(name = "online")
    var isOnline = false

    /**
     * The JvmName accessors keep the Java getter and setter names getIsShare and setIsShare, while
     * JSON uses the key share.
     */
    @JSONField(name = "share")
    @get:JvmName("getIsShare")
    @set:JvmName("setIsShare")
    var isShare = false
    var shareTime: Long = 0
    var name: String? = null
    var fv: String? = null
    var pv: String? = null
    var setting: String? = null
    var createTime: Long = 0
    var activeTime: Long = 0
    var timeZoneId: String? = null

    @JSONField(name = "tuyaMigrated")
    var isTuyaMigrated = false

    @JSONField(name = "silentOtaSwitch")
    var isSilentOtaSwitch = false

    @JSONField(name = "shareType")
    var shareType: String? = null

    @JSONField(name = "shareExpiredTime")
    var shareExpiredTime: String? = null

    @JSONField(name = "pairWith")
    var pairWith: String? = null

    @JSONField(name = "pairWithList")
    var pairWithList: List<String>? = null

    @Transient
    var localAddress: InetAddress? = null

    @Transient
    var localPv = "1.0"

    /**
     * local key, might be empty ""
     */
    var localKey: String = ""

    var sn: String = ""


    /**
     * Empty until filled; every local lookup below uses this value as its key.
     */
    var duid: String = ""


    /**
     * Asked anew on every read and never cached, so two reads can differ.
     */
    val isLocalOnline: Boolean
        get() = SocketDeviceManager.getInstance().isOnline(duid)

    /** The LAN address found for the device; null until discovery sees it. */
    @JSONField(serialize = false)
    fun getNetworkInfo(): InetAddress? = localAddress

    /** Whether the local socket client holds an open connection to the device now. */
    fun isLanConnectionActive(): Boolean = try {
        // Comparing with true turns a null service, a null map or a missing entry into false.
        SocketDeviceManager.getInstance().service?.clientConnectMap?.get(duid) == true
    } catch (e: Exception) {
        // Any failure during the lookup also counts as not connected.
        false
    }


    companion object {
        /**
         * Matches the duid property's name.
         */
        const val KEY_DUID: String = "duid"


    }
}
