/*
 * Holds a category with its raw product JSON; setting that list also derives a parsed product list
 * and a map keyed by rriotid, falling back to tuyaid.
 */
package com.zenreno.smart.sdk.bean

import androidx.annotation.Keep
import androidx.camera.core.impl.utils.executor.OooOOO0_2
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.annotation.JSONField

/** Product category together with its products. */
@Keep
class CategoryDetail {
    var category: ProductCategory? = null

    /**
     * Bound to the productList key; its setter derives both transient fields.
     */
    @JSONField(name = "productList")
    var productJsonList: List<JSONObject>? = null
        set(value) {
            field = value
            // A null assignment clears only the raw list; the derived fields stay as they were.
            if (value != null) {
                try {
                    productList = JSON.parseArray(value.toString(), Product::class.java)
                    val map = mutableMapOf<String, JSONObject>()
                    value.forEach {
                        val rriotId = it.getString("rriotid")
                        // Objects lacking both ids are skipped; a repeated key keeps the later
                        // object.
                        if (rriotId.isNullOrEmpty()) {
                            // 如果 rriotId 为空，使用 tuyaid 作为 key
                            val tuyaId = it.getString("tuyaid")
                            if (!tuyaId.isNullOrEmpty()) {
                                map[tuyaId] = it
                            }
                        } else {
                            map[rriotId] = it
                        }
                    }
                    productMap = map
                } catch (e: Exception) {
                    OooOOO0_2.ooOO("CategoryDetail", "parse exception")
                }
            }
        }

    @Transient var productList: List<Product>? = null

    @Transient var productMap: Map<String, JSONObject>? = null
}
