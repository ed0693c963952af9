package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

/**
 * Maps the JSON key "dps" to dp and also holds localized descriptions and a list of Values.
 */
@Keep
class DataPoint {

    @JSONField(name = "dps")
    var dp: Int = 0
    var desc: Map<String, String>? = null
    var value: List<Value>? = null
}
