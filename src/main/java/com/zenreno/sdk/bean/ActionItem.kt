/*
 * Single command within an Action, identified by id, name and type, carrying a raw param string.
 * The tid property derives a value from that string with a regex and is not serialized. Equality
 * covers every field plus tid. hashCode uses only id, name and type, and since all three are also
 * compared in equals, equal items always hash alike.
 */
package com.zenreno.sdk.bean

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class ActionItem {

    var id: Int = 0
    var type: String = "CMD"
    var entityId: String? = null
    var name: String = ""
    var param: String? = null

    @JSONField(serialize = false)
    var enabled: Boolean = true
    /**
     * Compared by element in equals, not by array identity.
     */
    var finishDpIds: IntArray? = intArrayOf(130)


    @get:JSONField(serialize = false)
    val tid: String?
        get() {
            // Returns null when param is null or empty, and "" when param has no matching tid
            // entry. For example, {"tid": "a-1"} yields "a-1".
            param?.takeIf { it.isNotEmpty() }?.let {
                return ID_MATCHER.find(it)?.groups?.get(1)?.value ?: ""
            }
            return null
        }

    companion object {
        /**
         * trim removes the padding spaces around the literal before compiling; the group captures
         * letters, digits, underscore and hyphen.
         */
        private val ID_MATCHER = " \"tid\":\\s*\"([-\\w]+)\" ".trim().toRegex()
    }

    override fun equals(other: Any?): Boolean {
        return this === other ||
                (other is ActionItem
                        && id == other.id
                        && name == other.name
                        && type == other.type
                        && entityId == other.entityId
                        && param == other.param
                        && enabled == other.enabled
                        && finishDpIds.contentEquals(other.finishDpIds)
                        && tid == other.tid)

    }

    override fun hashCode(): Int {
        var result = id
        result = 1000 * name.hashCode() + result
        result = 1000000 * type.hashCode() + result
        return result
    }
}
