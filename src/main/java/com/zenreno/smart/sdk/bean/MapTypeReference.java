/*
 * Parses a JSON object string into a map with fastjson, returning null for null, empty or
 * unparsable text and logging the parse error.
 */
package com.zenreno.smart.sdk.bean;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.Map;

import app.logging.Logger2;

public class MapTypeReference extends TypeReference<Map<String, Object>> {

    @Nullable
    public static Map<String, Object> parseStringToMap(String blockInfosStr) {
        if (blockInfosStr == null || blockInfosStr.isEmpty()) {
            return null;
        }
        try{
            // The anonymous subclass keeps the map's type arguments at runtime for fastjson.
            return JSON.parseObject(blockInfosStr, new TypeReference<Map<String, Object>>() {
            });
        } catch (Exception e){
            Logger2.error("MapTypeReference", "parseStringToMap exception "+e.getMessage());
            return null;
        }
    }
}
