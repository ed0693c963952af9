/*
 * Holds one device record decoded with kotlinx.serialization, with every field defaulted so
 * missing JSON keys decode to empty values; local reachability is looked up live by duid rather
 * than stored.
 */
package com.zenreno.sdk.bean

import app.device.SocketDeviceManager
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "share" decodes into received and "setting" into settingJson, while extra and
 * settingJson hold raw JSON text.
 */
@Serializable
data class DeviceBeanV2(
    val activeTime: Long = 0,
    val createTime: Long = 0,
    val deviceStatus: Map<String, JsonElement> = emptyMap(),
    val duid: String = "",
    val cid: String? = null,

    val extra: String = "{}",
    val f: Boolean = false,
    val featureSet: String = "",
    val fv: String = "",
    val iconUrl: String = "",
    val localKey: String = "",
    val name: String = "",
    val newFeatureSet: String = "",
    val online: Boolean = false,
    val productId: String = "",
    val pv: String = "",
    @SerialName("share")
    val received: Boolean = false,
    val roomId: String = "0",
    @SerialName("setting")
    val settingJson: String = "{}",
    val shareTime: Long = 0,
    val shareType: String? = null,
    val shareExpiredTime: String? = null,
    val pairWith: String? = null,
    val pairWithList: List<String>? = null,
    val silentOtaSwitch: Boolean = false,
    val sn: String = "",
    val timeZoneId: String = ""
) {
    /**
     * Asks the SocketDeviceManager singleton on every read, so it has no backing field, is not
     * serialized and may differ from online.
     */
    val isLocalOnline: Boolean
        get() = SocketDeviceManager.getInstance().isOnline(duid)

    companion object{
        // Matches the duid property name.
        const val KEY_DUID = "duid"
    }
}
