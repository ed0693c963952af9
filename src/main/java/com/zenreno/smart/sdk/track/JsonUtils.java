/*
 * Parses JSON text with fastjson into a JSONObject and never returns null.
 */
package com.zenreno.smart.sdk.track;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import kotlin.Result;

public abstract class JsonUtils {
    /**
     * Any throwable or null result gives a new empty JSONObject, so "not json" yields {}.
     */
    public static JSONObject parseJsonObject(String str) {
        JSONObject parseObject;
        try {
            parseObject = JSON.parseObject(str);
        } catch (Throwable th) {
            parseObject = null;
        }
        return parseObject == null ? new JSONObject() : parseObject;
    }

}
