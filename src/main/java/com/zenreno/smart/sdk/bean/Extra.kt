/*
 * Parses an optional JSON string at construction into an action and a params object that getParam
 * reads by key.
 */
package com.zenreno.smart.sdk.bean

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

class Extra(data: String?) {
    val action: String?
    private val param: Map<String, Any>?

    init {
        // Null data leaves both action and param null.
        val obj = data?.let { JSON.parseObject(it) }
        this.action = obj?.getString("action")
        this.param = obj?.getJSONObject("params")
    }

    fun getParam(key: String): Any? = param?.get(key)
}
