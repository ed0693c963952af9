package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

import com.alibaba.fastjson.JSON
import app.logging.Logger2

/**
 * Parses a JSON string into four DataPoint fields whenever data is assigned. The setter stores the
 * raw string first, then reads the "state", "battery", "extra" and "offline" objects with
 * fastjson. The derived fields have private setters, so only data assignment changes them.
 */
@Keep
class CardSpec {

    var data: String? = null
        @JvmName("setData")
        set(value) {
            field = value
            try {
                // If parsing gives null, the setter returns early: data holds the new string, but
                // the derived fields keep their earlier values.
                val dataJsonObject = JSON.parseObject(field) ?: return
                state = dataJsonObject.getObject("state", DataPoint::class.java)
                battery = dataJsonObject.getObject("battery", DataPoint::class.java)
                // The lowercase key wins, and "Battery" is read only when "battery" yields null.
                if (battery == null) {
                    battery = dataJsonObject.getObject("Battery", DataPoint::class.java)
                }
                extra = dataJsonObject.getObject("extra", DataPoint::class.java)
                offline = dataJsonObject.getObject("offline", DataPoint::class.java)
            } catch (e: Exception) {
                // Fields assigned before the exception keep their new values, and the rest keep
                // their old ones.
                Logger2.w("CardSpec", "data json parse exception")
            }
        }

    @Transient
    var state: DataPoint? = null
        private set

    @Transient
    var battery: DataPoint? = null
        private set

    @Transient
    var extra: DataPoint? = null
        private set

    @Transient
    var offline: DataPoint? = null
        private set
}
