/*
 * Declares HTTP calls grouped by the prefixes user, iot and mallProduct, each with GET and POST
 * forms, plus DELETE for iot. Form calls take a ReadableMap of params. userPostJson and
 * mallProductPostJson take a raw string body, but iotPostJson still takes a map. Each result comes
 * back through a nullable Promise.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap

interface IHttpModule {




    fun userGet(path: String, params: ReadableMap?, promise: Promise?)
    fun userPost(path: String, params: ReadableMap?, promise: Promise?)
    fun userPostJson(path: String, data: String?, promise: Promise?)
    fun userPostImages(apiPath: String?, params: ReadableMap?, images: ReadableArray?, promise: Promise?)
    fun iotGet(path: String, params: ReadableMap?, promise: Promise?)
    fun iotPost(path: String, params: ReadableMap?, promise: Promise?)
    fun iotPostJson(path: String, params: ReadableMap?, promise: Promise?)
    fun iotDelete(path: String, params: ReadableMap?, promise: Promise?)
    fun mallProductGet(path: String, params: ReadableMap?, promise: Promise?)
    fun mallProductPost(path: String, params: ReadableMap?, promise: Promise?)
    fun mallProductPostJson(path: String, data: String?, promise: Promise?)
}
