/*
 * Bridges an SDK data callback to a React Native promise in one of two modes. Mode 0 treats data
 * as a JSON string and payload as an array of keys, and resolves a map holding a string for each
 * key. Any other mode treats data as an OTA progress bean and fills it into the payload map.
 * Errors reject with a fixed code for each mode, and the SDK's own code and message are dropped.
 */
package com.zenreno.smart.react

import com.alibaba.fastjson.JSON
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.WritableMap
import com.zenreno.sdk.api.IResultDataCallback
import com.zenreno.sdk.bean.OtaProgressBean

class ExtraInfoCallback<T>(val payload: Any?, val promise: Promise, val mode: Int) : IResultDataCallback<T> {
    override fun onError(code: String, message: String) {
        when (mode) {
            0 -> {
                promise.reject("-102", "getDeviceExtraInfoForKey error!")
            }
            else -> {
                promise.reject("-1", "data is null")
            }
        }
    }


    override fun onSuccess(data: T) {
        when (mode) {
            0 -> {
                val str = data as String?
                val result: WritableMap = Arguments.createMap()
                val array: ReadableArray = payload as ReadableArray
                // A null string still resolves, with every requested key mapped to an empty
                // string.
                if (str == null) {
                    for (i in 0 until array.size()) {
                        val key = array.getString(i)
                        result.putString(key, "")
                    }
                    promise.resolve(result)
                    return
                }
                try {
                    // A parse failure, or a non-string value failing the cast below, throws here
                    // and is caught, rejecting with -103.
                    val jsonObject = JSON.parseObject(str)
                    for (i in 0 until array.size()) {
                        val key = array.getString(i)
                        // Example: keys ["a","b"] with data {"a":"1"} resolve to {a:"1", b:""}.
                        if (jsonObject.containsKey(key)) {
                            result.putString(key, jsonObject[key] as String?)
                        } else {
                            result.putString(key, "")
                        }
                    }
                    promise.resolve(result)
                } catch (throwable: Exception) {
                    promise.reject("-103", throwable)
                }
            }
            else -> {
                if (data != null) {
                    val resultData: OtaProgressBean = data as OtaProgressBean
                    // The payload map passed in is filled and resolved directly, so any entries
                    // already in it are kept alongside status.
                    val result: WritableMap = payload as WritableMap
                    result.putString("status", resultData.status)
                    // errMsg is added only when it is non-null and non-empty.
                    if (resultData.errMsg?.isNotEmpty() == true) {
                        result.putString("errMsg", resultData.errMsg)
                    }
                    promise.resolve(result)
                } else {
                    // Null data rejects with the same code and text that onError uses in this
                    // mode.
                    promise.reject("-1", "data is null")
                }
            }
        }
    }
}
