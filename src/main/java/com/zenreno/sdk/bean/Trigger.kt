/*
 * Pairs a trigger type with a JSON param. decodeTimer parses param into a TimerTrigger with
 * fastjson only when type is TIMER and param is not blank, and returns null otherwise.
 */
package com.zenreno.sdk.bean

import androidx.annotation.Keep
import com.alibaba.fastjson.JSON

@Keep
class Trigger {
    var type = TYPE_TIMER

    var param = ""
    fun decodeTimer() =
        if (TYPE_TIMER == type && !param.isBlank()) JSON.parseObject(
            param, TimerTrigger::class.java
        ) else null

    companion object {
        const val TYPE_TIMER = "TIMER"
    }
}
