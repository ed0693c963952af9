/*
 * Holds one nullable string that fastjson maps to the JSON key "m".
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class DeviceML {

    @JSONField(name = "m")
    var ml: String? = null
}
