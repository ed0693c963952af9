/*
 * Holds four nullable strings that fastjson binds to the JSON keys named in each JSONField. @Keep
 * preserves the class for this reflective binding.
 */
package com.zenreno.smart.widget

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class SlideData {
    @JSONField(name = "sessionid")
    var sid: String? = null

    @JSONField(name = "sig")
    var sig: String? = null

    @JSONField(name = "nc_token")
    var token: String? = null

    @JSONField(name = "scene")
    var scene: String? = null
}
