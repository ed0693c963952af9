package com.zenreno.smart.utils

import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.sdk.track.TrackHelper
import com.zenreno.smart.sdk.track.TrackUtils
import org.json.JSONObject

/**
 * The statistic data that web pages add to the events they report themselves.
 */
object StatDataUtils {

    /** Session, device, language and the base entries of TrackUtils, as a JSON object text. */
    @JvmStatic
    fun getCommonData(): String {
        val json = JSONObject()
        json.put("sessionId", TrackHelper.sessionId)
        json.put("deviceId", TrackHelper.deviceId)
        json.put("language", SdkUtils.language)
        for ((key, value) in TrackUtils.baseInfo()) {
            json.put(key, value)
        }
        return json.toString()
    }
}
