/*
 * Home record with a name and three Long ids.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep

@Keep
class HomeInfo {
    var id: Long = 0
    var name: String? = null

    var rrHomeId: Long = 0

    //涂鸦使用的homeID
    var tuyaHomeId: Long = 0
    /**
     * Int overload of the id setter.
     */
    fun setId(scenesId: Int) {
        id = scenesId.toLong()
    }
}
