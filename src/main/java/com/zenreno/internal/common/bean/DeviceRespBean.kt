/*
 * Mutable device record filled and read through fastjson. Each field has a default, so a missing
 * key reads as 0, false, null or an empty string. The JSONField names fix the JSON keys for the
 * is-prefixed Boolean properties and the other annotated fields.
 */
package com.zenreno.internal.common.bean

import com.alibaba.fastjson.annotation.JSONField
import kotlin.jvm.JvmName

class DeviceRespBean {
    var activeTime: Long = 0
    var cid: String? = null
    var createTime: Long = 0
    var deviceStatus: Map<String, Any>? = null
    var displayOrder = 0
    var extra: String? = null

    @JSONField(name = "f")
    var f = false

    var featureSet: String? = null
    var fv: String? = null
    var iconUrl: String? = null

    /**
     * The key is pinned to "online", so it does not depend on the name fastjson derives from the
     * is-prefixed accessor.
     */
    @JSONField(name = "online")
    var isOnline = false

    /**
     * The JvmName annotations rename the Java accessors to getIsShare and setIsShare. The
     * JSONField name still maps the JSON key to "share".
     */
    @JSONField(name = "share")
    @get:JvmName("getIsShare")
    @set:JvmName("setIsShare")
    var isShare = false

    @JSONField(name = "silentOtaSwitch")
    var isSilentOtaSwitch = false

    @JSONField(name = "tuyaMigrated")
    var isTuyaMigrated = false

    var lat: String? = null
    var lon: String? = null
    var name: String? = null
    var newFeatureSet: String? = null

    @JSONField(name = "pairWith")
    var pairWith: String? = null

    /**配对的设备列表**/
    @JSONField(name = "pairWithList")
    var pairWithList: List<String>? = null
    var productId: String? = null
    var pv: String? = null
    var roomId: String? = null
    var setting: String? = null

    //被分享到期时间
    @JSONField(name = "shareExpiredTime")
    var shareExpiredTime: String? = null

    //被分享时间
    var shareTime: Long = 0

    //分享的方式
    @JSONField(name = "shareType")
    var shareType: String? = null
    var sn: String? = null
    var timeZoneId: String? = null
    var tuyaUuid: String? = null
    var duid: String = ""
    var localKey: String = ""
    /**
     * This is a computed getter with no backing field, so it always returns the current duid and
     * follows any later change to duid.
     */
    val key: Any
        get() = duid
}
