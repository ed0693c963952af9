/*
 * Models a signed-in user parsed by fastjson, with the JSON keys countrycode, country and tuya
 * mapped onto renamed properties. Tuya credentials sit inside the raw tuyaInfo object. The
 * tuyaname and tuyapwd getters, or parseTuYaInfo, convert it to TuYaInfo and cache the name and
 * password in backing fields. safeClone builds a new user from these cached values, and tracker
 * reads rriot again on every access.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

@Keep
class RRUser : Serializable {
    /**
     * 使用者ID
     */
    var uid: String? = null

    @JSONField(name = "countrycode")
    var countryCode: String? = null

    @JSONField(name = "country")
    var countryIso: String? = null

    /**
     * True when the dialing code is 86 or the ISO code is CN, so one matching field is enough;
     * both null gives false.
     */
    fun isCN(): Boolean {
        return "86".equals(countryCode, ignoreCase = true) || "CN".equals(countryIso, ignoreCase = true)
    }

    /**
     * 是否是韩国登录数据
     */
    fun isKorea(): Boolean {
        return "82".equals(countryCode, ignoreCase = true) || "KR".equals(countryIso, ignoreCase = true)
    }

    /**
     * 登录者
     */
    var loginName: String? = null

    /**
     * 登录成功后获取的令牌
     */
    var token: String? = null

    /**
     * @Description 当前使用者所在的区域
     */
    var region: String? = null

    var avatarUrl: String? = null

    /**
     * @Description domain相关信息
     */
    var rriot: JSONObject? = null

    /**
     * 涂鸦相关信息
     */
    @JSONField(name = "tuya")
    var tuyaInfo: JSONObject? = null
    var tuyaname: String? = null
        get() {
            // Parsing runs only while the cached value is null or empty, so a name that was set
            // explicitly wins over tuyaInfo; with no tuyaInfo the field stays null.
            if (field.isNullOrEmpty()) {
                val tuYaInfo = tuyaInfo?.toJavaObject(TuYaInfo::class.java)
                field = tuYaInfo?.name
            }
            return field

        }
    var tuyapwd: String? = null
        get() {
            if (field.isNullOrEmpty()) {
                val tuYaInfo = tuyaInfo?.toJavaObject(TuYaInfo::class.java)
                field = tuYaInfo?.pwd
            }
            return field
        }

    var rruid: String? = null
    var tuyaSuccess = false
    //涂鸦设备状态
    var tuyaDeviceState = 0

    /**
     * 从 rriot 中读取 r.l
     */
    val tracker: String?
        get() {
            // Returns null when rriot is null or has no object under r; otherwise it returns the
            // string under l, which may itself be null.
            val r = rriot?.getJSONObject("r") ?: return null
            val l = r.getString("l")
            return l
        }

    /** A user with a Tuya account (the sign-in answer's Tuya info). */
    fun withTuya(): Boolean = tuyaInfo != null

    fun parseTuYaInfo() {
        val tuYaInfo = tuyaInfo?.toJavaObject(TuYaInfo::class.java)
        tuYaInfo?.let {
            this.tuyaname = it.name
            this.tuyapwd = it.pwd
        }
    }

    /**
     * 安全拷贝
     *
     * @return user实例
     */
    fun safeClone(): RRUser {
        // Parsing first fills tuyaname and tuyapwd, which the copy reads below.
        parseTuYaInfo()
        val rrUser = RRUser()
        rrUser.uid = uid
        rrUser.token = token
        rrUser.countryCode = countryCode
        rrUser.countryIso = countryIso
        rrUser.loginName = loginName
        rrUser.token = token
        rrUser.region = region
        rrUser.avatarUrl = avatarUrl
        rrUser.rruid = rruid
        rrUser.tuyaname = tuyaname
        rrUser.tuyapwd = tuyapwd
        rrUser.tuyaDeviceState = tuyaDeviceState
        rrUser.rriot = rriot
        return rrUser
    }
}
