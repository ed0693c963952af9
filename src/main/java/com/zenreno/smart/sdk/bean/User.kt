/*
 * Serializable user record filled from JSON, where fastjson maps the countrycode, country and tuya
 * keys onto renamed fields. The tuya JSON is parsed into tuyaname and tuyapwd, which the two tuya
 * checks read. safeClone runs that parse and then builds a reduced copy.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * user data class
 */
@Keep
class User : Serializable {
    /**
     * user id
     */
    var uid: String? = null

    /**
     * user avatar url
     */
    var avatarUrl: String? = null

    /**
     * user token
     */
    var token: String? = null

    /**
     * user country code
     */
    @JSONField(name = "countrycode")
    var countryCode: String? = null

    /**
     * user country iso
     */
    @JSONField(name = "country")
    var countryIso: String? = null

    /**
     * login user name
     */
    var loginName: String? = null

    /**
     * iot region
     */
    var region: String? = null

    /**
     * iot info
     */
    var rriot: JSONObject? = null

    /**
     * rrUid
     */
    var rruid: String? = null

    @JSONField(name = "tuya")
    var tuyaInfo: JSONObject? = null

    var tuyaname: String? = null

    var tuyapwd: String? = null

    var tuyaDeviceState: Int = 0

    var tuyaSuccess = false

    /**
     * True only with a nonempty tuyaname and a state below 2, so state 1 gives true and state 2
     * gives false.
     */
    fun needUseTuyaApi(): Boolean {
        return !tuyaname.isNullOrEmpty() && (tuyaDeviceState < 2)
    }

    /**
     * iot info `tracker`
     */
    val tracker: String?
        get() = rriot?.getJSONObject("r")?.getString("l")

    /**
     * parse tuya info
     */
    fun parseTuYaInfo() {
        // When tuyaInfo is null nothing changes, so any earlier tuyaname and tuyapwd values stay.
        tuyaInfo?.toJavaObject(TuYaInfo::class.java)?.let {
            tuyaname = it.name
            tuyapwd = it.pwd
        }
    }

    /**
     * safe clone, remove some non useful fields
     *
     * @return [User]
     */
    fun safeClone(): User {
        // Parses first so that the copy carries the tuyaname and tuyapwd taken from tuyaInfo. The
        // copy leaves tuyaInfo and tuyaSuccess at their defaults and shares the same rriot object.
        parseTuYaInfo()
        return User().also {
            it.uid = uid
            it.token = token
            it.countryCode = countryCode
            it.countryIso = countryIso
            it.loginName = loginName
            it.token = token
            it.region = region
            it.avatarUrl = avatarUrl
            it.rruid = rruid
            it.tuyaname = tuyaname
            it.tuyapwd = tuyapwd
            it.tuyaDeviceState = tuyaDeviceState
            it.rriot = rriot
        }
    }

    fun withTuya(): Boolean = !tuyaname.isNullOrEmpty()
}
