/*
 * Gathers stateless static helpers for arithmetic, hashing, string building and Compose composer
 * calls. Each hash helper computes (x.hashCode() + initial) * factor in wrapping Int arithmetic,
 * so feeding one result in as the next initial chains several fields into one hash. The float and
 * int hash variants take the value first, and the others take it last. The string helpers append
 * values in a fixed order, and the composer helpers store a remembered value before returning or
 * applying.
 */
package androidx.camera.core.impl

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.Measurable

/**
 * 各处共用的小型计算、哈希与字符串拼接辅助方法
 */
abstract class OooO0o_2 {
    companion object {

        @JvmStatic
        fun measureInto(
            measurable: Measurable,
            constraints: Long,
            list: ArrayList<Any?>,
            offset: Int,
            delta: Int
        ): Int {
            // The measured result is appended to list, and the return is offset + delta whatever
            // size was measured; e.g. offset 3 and delta 1 give 4.
            list.add(measurable.measure(androidx.compose.ui.unit.Constraints(constraints)))
            return offset + delta
        }

        @JvmStatic
        fun scaleOffset(scale: Float, offset: Float, multiplier: Float, addOffset: Float): Float {
            // e.g. (5 - 1) * 2 + 3 = 11.
            return (scale - offset) * multiplier + addOffset
        }

        @JvmStatic
        fun OooOoo(value: Float, origin: Float, divisor: Float, addOffset: Float): Float {
            // (value - origin) / divisor + addOffset, e.g. the midpoint (8 - 2) / 2 + 2 = 5.
            return (value - origin) / divisor + addOffset
        }

        @JvmStatic
        fun hashFloat(float: Float, initial: Int, factor: Int): Int {
            // Float hash codes come from the float's bit pattern, so 0.0f and -0.0f hash
            // differently.
            return (float.hashCode() + initial) * factor
        }

        @JvmStatic
        fun hashInt(int: Int, initial: Int, factor: Int): Int {
            // Int.hashCode is the value itself, so hashInt(2, 0, 31) = 62, which can then be the
            // initial for the next helper.
            return (int.hashCode() + initial) * factor
        }

        @JvmStatic
        fun scaleOffsetInt(int: Int, initial: Int, factor: Int, offset: Int): Int {
            // Not a hash despite its neighbours: (10 - 4) * 3 + 1 = 19.
            return (int - initial) * factor + offset
        }

        @JvmStatic
        fun OooO0o(initial: Int, factor: Int, string: String): Int = hashString(initial, factor, string)

        @JvmStatic
        fun hashString(initial: Int, factor: Int, string: String): Int {
            return (string.hashCode() + initial) * factor
        }

        @JvmStatic
        fun hashLong(initial: Int, factor: Int, long: Long): Int {
            // Long.hashCode xors the high and low 32 bits, so 1L hashes to 1.
            return (long.hashCode() + initial) * factor
        }

        @JvmStatic
        fun hashList(initial: Int, factor: Int, addOffset: List<*>): Int {
            // The list's hash depends on its elements and their order.
            return (addOffset.hashCode() + initial) * factor
        }

        @JvmStatic
        fun hashBoolean(initial: Int, factor: Int, boolean: Boolean): Int {
            // Boolean hashes are 1231 for true and 1237 for false, so hashBoolean(0, 31, true) =
            // 38161.
            return (boolean.hashCode() + initial) * factor
        }

        @JvmStatic
        fun rememberMutableInteractionSource(composer: Composer): MutableInteractionSource {
            // Never reads the current slot, so each call stores and returns a new instance.
            val source = MutableInteractionSource()
            composer.updateRememberedValue(source)
            return source
        }

        @JvmStatic
        fun unexpectedType(value: Any): ClassCastException {
            return ClassCastException()
        }

        @JvmStatic
        fun buildString5(
            int1: Int,
            int2: Int,
            string: String,
            string1: String,
            string2: String
        ): String {
            // e.g. (3, 4, "w=", ",h=", ";") gives w=3,h=4;
            return StringBuilder(string).append(int1).append(string1).append(int2).append(string2).toString()
        }

        @JvmStatic
        fun buildString4(int1: Int, int2: Int, string: String, string1: String): String {
            return StringBuilder(string).append(int1).append(string1).append(int2).toString()
        }

        @JvmStatic
        fun buildStringLong(long: Long, string: String): String {
            return StringBuilder(string).append(long).toString()
        }

        @JvmStatic
        fun concat2(string1: String, string2: String): String {
            return string1 + string2
        }

        @JvmStatic
        fun appendFloatChar(
            stringBuilder: StringBuilder,
            float: Float,
            char: Char
        ): String {
            // The append helpers change the builder passed in and return all its text, including
            // anything already in it.
            return stringBuilder.append(float).append(char).toString()
        }

        @JvmStatic
        fun concat3(string1: String, string2: String, string3: String): String {
            return string1 + string2 + string3
        }

        @JvmStatic
        fun appendIntChar(stringBuilder: StringBuilder, intValue: Int, char: Char): String {
            return stringBuilder.append(intValue).append(char).toString()
        }

        @JvmStatic
        fun recordAndApply(value: Int, composer: Composer, applyValue: Int, function: Function2<Any?, Any?, Unit>) {
            // The value is stored as remembered before apply hands applyValue and function to the
            // composer; recordAndApplyOnComposer does the same.
            composer.updateRememberedValue(value)
            composer.apply<Int, Any?>(applyValue, function)
        }

        @JvmStatic
        fun appendBoolChar(stringBuilder: StringBuilder, booleanValue: Boolean, char: Char): String {
            return stringBuilder.append(booleanValue).append(char).toString()
        }

        @JvmStatic
        fun appendObjectString(
            stringBuilder: StringBuilder,
            thecast: Any?,
            string: String
        ): String {
            return stringBuilder.append(thecast).append(string).toString()
        }

        @JvmStatic
        fun recordAndApplyOnComposer(value: Int, composer: Composer, applyValue: Int, function: Function2<Any?, Any?, Unit>) {
            composer.updateRememberedValue(value)
            composer.apply<Int, Any?>(applyValue, function)
        }

        @JvmStatic
        fun scaleDivOffset(value: Float, scale: Float, offset: Float, multiplier: Float): Float {
            // Computes (value - scale) / offset + multiplier, e.g. (9 - 1) / 4 + 2 = 4; a zero
            // offset gives infinity or NaN.
            return (value - scale) / offset + multiplier
        }

        @JvmStatic
        fun scaleAddMultiply(float1: Float, float2: Float, float3: Float, float4: Float): Float {
            // e.g. (2 * 3 + 1) * 4 = 28.
            return (float1 * float2 + float3) * float4
        }
    }
}
