package com.zenreno.smart.sdk.track;

import androidx.compose.material3.o0000oo_2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import kotlin.Result;

public abstract class JsonUtils {
    /**
     * Never returns null. A parse failure or a null result yields an empty JSONObject.
     */
    public static JSONObject parseJsonObject(String str) {
        Object obj;
        JSONObject parseObject;
        try {
            obj = Result.constructor_impl(JSON.parseObject(str));
        } catch (Throwable th) {
            obj = o0000oo_2.OooO0oo(th);
        }

        if (Result.isFailure_impl(obj)) {
            parseObject = null;
        } else {
            parseObject = (JSONObject) obj;
        }
        return parseObject == null ? new JSONObject() : parseObject;
    }

}
