/*
 * Holder whose map fastjson serializes under the key ml.
 */
package com.zenreno.smart.bind;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.HashMap;

@Keep
public class DFContainer {
    @JSONField(name = "ml")
    private HashMap<String , Integer> rr;

    public HashMap<String, Integer> getRr() {
        return this.rr;
    }
    /**
     * A null or empty map leaves the field unchanged; otherwise the field gets a new map holding
     * the entries.
     */
    public void setData(HashMap<String, Integer> map) {
        if (map != null && map.size() > 0) {
            this.rr = new HashMap<>();
            this.rr.putAll(map);
        }
    }
}
