/*
 * Pairs a value with an int tag; two instances are equal only when both the tag and the value are
 * equal.
 */
package com.zenreno.smart.sdk

class TaggedValue(
    val type: Int,
    val value: Any
) {
    override fun equals(other: Any?): Boolean {
        val that = other as? TaggedValue
        return that != null && type == that.type && value == that.value
    }

    override fun hashCode(): Int {
        return value.hashCode() + type
    }
}
