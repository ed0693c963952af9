/*
 * Adds an internal_user entry, read by invoking the provider and converting the result to a
 * string, to the JSON info of view, act and status statistics, and passes crash stats and every
 * other message through unchanged. The info string is parsed with JsonUtils, edited as a fastjson
 * object, serialised again and set on a copy built with toBuilder, so the incoming message is
 * never changed. View and status stats get the entry as a top-level key. Act stats keep it in a
 * props array of key/value objects instead.
 */
package com.zenreno.smart.statistic

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.google.protobuf.GeneratedMessage
import com.zenreno.smart.sdk.bean.Statistic
import com.zenreno.smart.sdk.track.JsonUtils
import com.zenreno.smart.sdk.track.TrackEventAugmentor

/** 为统计数据追加是否为内部用户的标识。 */
internal class InternalUserTrackAugmentor(
    private val internalUserProvider: InternalUserProvider,
) : TrackEventAugmentor {

    override fun augment(eventBody: GeneratedMessage): GeneratedMessage = when (eventBody) {
        is Statistic.CrashStat -> eventBody
        is Statistic.ViewStat, is Statistic.ActStat, is Statistic.StatusStat -> {
            // The provider is invoked once for each augmented event, so each event carries the
            // value that is current at that moment.
            val flags = mapOf("internal_user" to internalUserProvider().toString())
            flags.takeIf(Map<String, String>::isNotEmpty)?.let { flags ->
                when (eventBody) {
                    is Statistic.ViewStat -> {
                        if (flags.isEmpty()) return eventBody
                        // Each flag is written as a top-level key, replacing any existing key with
                        // the same name.
                        val baseInfoJson = JsonUtils.parseJsonObject(eventBody.info)
                        flags.forEach { (k, v) ->
                            baseInfoJson[k] = v
                        }
                        eventBody.toBuilder()
                            .setInfo(JSON.toJSONString(baseInfoJson))
                            .build()
                    }

                    is Statistic.ActStat -> {
                        if (flags.isEmpty()) return eventBody
                        val baseInfoJson = JsonUtils.parseJsonObject(eventBody.info)
                        // An existing JSONArray is edited in place and any other collection is
                        // copied. A missing or non-collection props value is replaced by an empty
                        // array, and the old value is discarded.
                        val props = when (val rawProps = baseInfoJson["props"]) {
                            is JSONArray -> rawProps
                            is Collection<*> -> JSONArray().apply { addAll(rawProps) }
                            else -> JSONArray()
                        }
                        flags.forEach { (k, v) ->
                            // 已存在同名 key 时覆盖其 value，否则追加新条目
                            for (index in 0 until props.size) {
                                val exist = props.getJSONObject(index)
                                // The null check skips null entries instead of failing on them.
                                if (exist != null && exist.getString("key") == k) {
                                    exist["value"] = v
                                    return@forEach
                                }
                            }
                            props.add(JSONObject().apply {
                                put("key", k)
                                put("value", v)
                            })
                        }
                        // Writing props back is needed because it may be a new array that is not
                        // yet attached to baseInfoJson.
                        baseInfoJson["props"] = props
                        eventBody.toBuilder()
                            .setInfo(JSON.toJSONString(baseInfoJson))
                            .build()
                    }

                    is Statistic.StatusStat -> {
                        if (flags.isEmpty()) return eventBody
                        // Handled the same way as view stats, with flags as top-level keys.
                        val baseInfoJson = JsonUtils.parseJsonObject(eventBody.info)
                        flags.forEach { (k, v) ->
                            baseInfoJson[k] = v
                        }
                        eventBody.toBuilder()
                            .setInfo(JSON.toJSONString(baseInfoJson))
                            .build()
                    }

                    else -> eventBody
                }
            } ?: eventBody
        }
        else -> eventBody
    }
}
