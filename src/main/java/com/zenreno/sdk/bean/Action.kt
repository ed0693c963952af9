/*
 * Scene action holding a type and a list of ActionItem. It compares by value and treats null items
 * as an empty list. entityId takes part in equality but is left out of JSON.
 */
package com.zenreno.sdk.bean

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class Action {

    var type: String = "S"

    var items: MutableList<ActionItem>? = null

    @JSONField(serialize = false)
    var entityId: String? = null

    /**
     * Items are compared element by element, so ActionItem.equals decides; for example, null items
     * and an empty list count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return this === other ||
                (other is Action
                        && type == other.type
                        && entityId == other.entityId
                        && ((other.items ?: listOf()) === (items
                    ?: listOf<ActionItem>()) || (items ?: listOf()).toTypedArray()
                    .contentEquals((other.items ?: listOf()).toTypedArray())))
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 1000 * (entityId?.hashCode() ?: 0) + result
        // Null and empty items both add 0, which keeps hashCode consistent with equals treating
        // them alike.
        result = 1000000 * (items?.takeIf { it.isNotEmpty() }?.hashCode() ?: 0) + result
        return result
    }
}
