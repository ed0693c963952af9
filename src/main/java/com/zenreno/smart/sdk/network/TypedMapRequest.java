/*
 * Parses a successful reply into one of two shapes, chosen by the int given at construction. A
 * value of 0 yields a PluginVersion through EntryPointAccessor.parseResult. Any other value parses
 * the result string as a JSON object and maps each key to an H5Info. Entries that fail to convert
 * are skipped one by one. A failure to parse the whole object sets code 1000 on the reply and
 * returns null.
 */
package com.zenreno.smart.sdk.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.zenreno.smart.sdk.bean.H5Info;
import com.zenreno.smart.sdk.bean.PluginVersion;

import java.util.HashMap;
import java.util.Map;

import entrypoint.EntryPointAccessor;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class TypedMapRequest extends BaseRequest<Object> {

    public final int responseType;

    public TypedMapRequest(NetworkManager hub, ApiRequest request, Business.ResultListener<Object> listener, int resultType) {
        super(hub, request, listener);
        this.responseType = resultType;
    }

    @Override
    public final Object parseResponse(BizResponse data) {
        switch (responseType) {
            case 0:
                return EntryPointAccessor.parseResult(data, PluginVersion.class);

            default: {
                // 解析 H5 信息，无法解析的条目将被跳过
                Map resultMap;
                JSONObject jsonObject;
                try {
                    // A null result from parsing leads to a null return with the reply left
                    // unchanged.
                    jsonObject = JSON.parseObject(data.getResult());
                    if (jsonObject == null) {
                        resultMap = null;
                        return resultMap;
                    }
                    resultMap = new HashMap(jsonObject.size());
                    for (String key : jsonObject.keySet()) {
                        try {
                            // A single bad entry is left out of the map without affecting the
                            // others.
                            resultMap.put(key, jsonObject.getObject(key, H5Info.class));
                        } catch (JSONException e) {
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // dispatch has already chosen the success path, so onSuccess still receives
                    // this reply, now with code 1000 and a null result.
                    data.setCode(1000);
                    data.setMsg("JSON PARSE EXCEPTION");
                    resultMap = null;
                }
                return resultMap;
            }
        }
    }
}
