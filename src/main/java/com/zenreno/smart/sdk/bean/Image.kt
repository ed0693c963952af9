/*
 * Image URL and size; JSON keys width and height map to w and h.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class Image {
    var url: String? = null

    @JSONField(name = "width")
    var w = 0

    @JSONField(name = "height")
    var h = 0
}
