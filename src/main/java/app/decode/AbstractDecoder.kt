/*
 * Helpers for a React Native bridge and a serialization layer, plus an abstract
 * kotlinx.serialization decoder. The helpers copy byte arrays and pack big-endian integers, turn
 * mixed values and JSON primitives into Int, send results and errors to JS callbacks, read checked
 * doubles from a ReadableMap, round numbers and work out camera rotations. The decoder answers
 * every element-level call by forwarding to the matching single-value read. A subclass must supply
 * the abstract byte, short, int and long reads and override any other primitive it supports. The
 * other primitives and enums end in throwUntypedValueError, and beginStructure and decodeInline
 * return the decoder itself, so nested and inline values are read from the same state.
 */
package app.decode

import android.content.res.Resources
import android.os.Bundle
import android.util.Base64
import androidx.camera.core.Logger as CameraLogger
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import kotlinx.serialization.json.JsonElement as Agreement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive as StatusValue
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import app.logging.Logger2 as LogWriter
import kotlinx.serialization.descriptors.SerialDescriptor as PacketEncoder
import app.logging.Logger2
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.zenreno.smart.activity.GeneralUtils
import checks.Failures
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import okio.OooO00o_2

abstract class AbstractDecoder : Decoder, CompositeDecoder {
    companion object {
        /**
         * Returns a new outer array whose rows are fresh ByteArrays with the same contents, so
         * writing into the copy does not touch the input rows. A null input or any null row calls
         * OooO00o_2.OooOO0 and returns null. The null scan runs before anything is allocated, so
         * no partial copy is built. An empty input gives an empty array.
         */
        fun deepCopyBytes(bs: Array<ByteArray?>?): Array<ByteArray?>? {
            if (bs != null) {
                for (i in bs.indices) {
                    if (bs[i] == null) {
                        OooO00o_2.OooOO0("in has null pointers")
                        return null
                    }
                }
                val bs1 = arrayOfNulls<ByteArray>(bs.size)
                for (i in bs.indices) {
                    val bs2 = bs[i]
                    // The !! here cannot fail, because the scan above already returned on any null
                    // row.
                    bs1[i] = ByteArray(bs2!!.size)
                    val bs3 = bs[i]
                    System.arraycopy(bs3, 0, bs1[i], 0, bs3!!.size)
                }
                return bs1
            } else {
                OooO00o_2.OooOO0("in has null pointers")
                return null
            }
        }

        @JvmStatic
        fun callbackErrorToJs(s: String, callback: Callback) {
            val map = Arguments.createMap()
            map.putString("error", s)
            kotlin.runCatching {
                callback.invoke(false, map)
            }.onFailure {
                GeneralUtils.logMessage("callbackErrorToJs error: ", it.message.toString(), "BluerRpcManager2")
            }
        }

        /** 参数转 StatusValue：StatusValue 直接透传；Agreement 通过 StatusConverter 转换，失败时返回 null */
        fun toJsonElement(o: Any?): StatusValue? {
            return when (o) {
                is StatusValue -> o
                is Agreement -> runCatching {
                    // jsonPrimitive throws for a JsonObject or JsonArray, and runCatching turns
                    // that into null. JsonNull is itself a JsonPrimitive, so it is passed through
                    // by the first branch.
                    o.jsonPrimitive
                }.getOrNull()
                else -> null
            }
        }

        @JvmStatic
        fun toInteger(o: Any?): Int? {
            // The type checks run in order. Long keeps its low 32 bits. Double and Float truncate
            // toward zero and clamp to the Int range, and NaN gives 0. A String must be plain
            // integer text: "12" gives 12, while "12.5" gives null. A null input or any other type
            // goes through toJsonElement, and a null result from it returns null.
            return when (o) {
                is Int -> o
                is Long -> o.toInt()
                is Short -> o.toInt()
                is Byte -> o.toInt()
                is Double -> o.toInt()
                is Float -> o.toInt()
                is Number -> o.toInt()
                is String -> o.toIntOrNull()
                is Boolean -> if (o) 1 else 0
                else -> {
                    // StatusValue 或 Agreement：从 StatusValue 提取
                    val je = toJsonElement(o) ?: return null
                    // 1. 尝试直接作为整数解析
                    je.intOrNull
                        // 2. 尝试作为 Long 解析后强转 Int
                        ?: try {
                            // Only NumberFormatException (what long throws for no whole number, such
                            // as 2.5) is caught here. Long.toInt keeps the low 32 bits, so 4294967297 gives 1.
                            je.long.toInt()
                        } catch (e: NumberFormatException) {
                            // When this yields null, the float parse runs next, so content "2.5"
                            // becomes 2.5f and then 2, and "1e10" clamps to Int.MAX_VALUE. The
                            // double and plain-string steps run only if the float parse also
                            // fails. JsonNull content fails every step.
                            null
                        }
                        // 3. 尝试作为浮点数解析后取整
                        ?: je.content.toFloatOrNull()?.toInt()
                        // 4. 尝试作为双精度浮点数解析后取整
                        ?: je.content.toDoubleOrNull()?.toInt()
                        // 5. 尝试作为字符串解析，若为 JsonNull 则放弃解析
                        ?: (if (je is JsonNull) null else je.content)?.toIntOrNull()
                }
            }
        }

        /** 多字节大端序转 Long */
        fun bytesToLong(i: Int, bs: ByteArray?): Long {
            // Reads the first i bytes as unsigned big-endian: i=2 and bs=[0x01, 0xFF] give (1 shl
            // 8) or 255 = 511. The 0xFF mask stops negative bytes from sign-extending. i must not
            // exceed bs.size. An i above 8 shifts the earliest bytes out, and i <= 0 gives 0.
            var result: Long

            if (bs != null) {
                var b: Long = 0
                for (j in 0..<i) {
                    b = b shl 8 or (bs[j].toLong() and 0xFF)
                }
                result = b
            } else {
                OooO00o_2.OooOO0("in == null")
                result = 0
            }
            return result
        }

        /** 将字节数组 pb 通过 Base64 编码后包装为 WritableMap，以 pbResult 字段回调给 JS 层 */
        fun callbackPbToJs(bs: ByteArray, callback: Callback) {
            LogWriter.log(
                "BluerRpcManager2",
                "callbackPbToJs: " + bs.size + " bytes"
            )
            // Flag 2 is Base64.NO_WRAP, so the string has no line breaks. The map goes to the
            // callback with true as the first argument, matching the false used by
            // callbackErrorToJs.
            val s = Base64.encodeToString(bs, 2)
            val map = Arguments.createMap()
            map.putString("pbResult", s)
            kotlin.runCatching {
                callback.invoke(true, map)
            }.onFailure {
                GeneralUtils.logMessage("callbackPbToJs error: ", it.message.toString(), "BluerRpcManager2")
            }
        }

        /**
         * Passes the string itself as the second argument, not wrapped in a map. The logged figure
         * is the string's character count.
         */
        fun callbackResultToJs(s: String, callback: Callback) {
            LogWriter.log("BluerRpcManager2", "callbackResultToJs: " + s.length + " bytes")
            kotlin.runCatching {
                callback.invoke(true, s)
            }.onFailure {
                GeneralUtils.logMessage("callbackResultToJs error: ", it.message.toString(), "BluerRpcManager2")
            }
        }

        fun checkProvidesNotNull(o: Any?) {
            if (o == null) {
                OooO00o_2.OooOO0("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        /**
         * The message uses the canonical name, so nested classes print with dots. Local and
         * anonymous classes have no canonical name, which produces "null must be set".
         */
        fun checkFieldSet(c: Class<*>, o: Any?) {
            if (o == null) {
                throw IllegalStateException("${c.canonicalName} must be set")
            }
        }

        /**
         * The message is formatted only when z is false, so a passing check does no formatting
         * work. s uses String.format placeholders such as %s.
         */
        @JvmStatic
        fun checkState(z: Boolean, s: String, vararg objArr: Any?) {
            if (!z) {
                throw IllegalStateException(String.format(s, *objArr))
            }
        }

        /**
         * Returns an independent array of the same length. An empty input gives a new empty array.
         */
        fun copyBytes(bs: ByteArray?): ByteArray? {
            if (bs != null) {
                val bs1 = ByteArray(bs.size)
                System.arraycopy(bs, 0, bs1, 0, bs.size)
                return bs1
            }
            OooO00o_2.OooOO0("in == null")
            return null
        }

        /**
         * Writes bs1 into bs starting at offset i. With bs of size 4 and bs1 of size 2, i=2 fills
         * indices 2 and 3, while i=3 fails the bound check because 2+3 > 4. The branches are
         * exclusive, so a rejected call writes nothing.
         */
        fun copyBytesInto(bs: ByteArray, bs1: ByteArray?, i: Int) {
            if (bs1 != null) {
                if (i < 0) {
                    Logger2.throwArgumentError("offset hast to be >= 0")
                } else if (bs1.size + i > bs.size) {
                    Logger2.throwArgumentError("src length + offset must not be greater than size of destination")
                } else {
                    for (i2 in bs1.indices) {
                        bs[i + i2] = bs1[i2]
                    }
                }
            } else {
                OooO00o_2.OooOO0("src == null")
            }
        }

        /** 安全获取 Map 中可能为 null 的非负 double 字段，不存在/为 null/为负数时返回 null */
        fun getNonNegativeDouble(map: ReadableMap, s: String): Double? {
            var map: ReadableMap? = map
            // The key is checked for presence and non-null before getDouble is reached.
            map = if (map!!.hasKey(s) && !map.isNull(s)) map else null
            if (map != null) {
                val d = map.getDouble(s)
                // abs(d) <= MAX_VALUE is false for NaN and both infinities, so those return null.
                // So does -1.0, while 0.0 and -0.0 both pass the >= check.
                if (Math.abs(d) <= Double.MAX_VALUE && d >= 0.0) return d
            }
            return null
        }

        /** 安全获取 Map 中可能为 null 的正 double 字段，不存在/为 null/为负/为 0 时返回 null */
        fun getPositiveDouble(map: ReadableMap, s: String): Double? {
            var map: ReadableMap? = map
            map = if (map!!.hasKey(s) && !map.isNull(s)) map else null
            if (map != null) {
                val d = map.getDouble(s)
                // Same filter, but strictly positive, so 0.0 and -0.0 also return null.
                if (Math.abs(d) <= Double.MAX_VALUE && d > 0.0) return d
            }
            return null
        }

        /** 8字节大端序转 Long */
        fun bytesToLongBigEndian(
            b: Byte, b1: Byte, b2: Byte, b3: Byte, b4: Byte,
            b5: Byte, b6: Byte, b7: Byte
        ): Long {
            // Each byte is masked before shifting, so a negative byte cannot fill the high bits
            // with ones. b is the most significant byte: seven zero bytes followed by 0x01 give 1,
            // and 0x01 in b6 with b7 = 0 gives 256.
            return (b.toLong() and 0xFF shl 56) or (b1.toLong() and 0xFF shl 48) or
                    (b2.toLong() and 0xFF shl 40) or (b3.toLong() and 0xFF shl 32) or
                    (b4.toLong() and 0xFF shl 24) or (b5.toLong() and 0xFF shl 16) or
                    (b6.toLong() and 0xFF shl 8) or (b7.toLong() and 0xFF)
        }

        fun getRelativeImageRotation(i: Int, i2: Int, z: Boolean): Int {
            // For opposite facing the result is (i2 - i + 360) % 360, otherwise (i2 + i) % 360.
            // With i=90 and i2=270, the opposite case gives 180 and the same-facing case gives 0.
            // The result stays in 0..359 only when both inputs are in 0..359. The debug check
            // skips building the log string when logging is off.
            val rotation =
                (if (z) (i2 - i) + 360 else i2 + i) % 360
            if (CameraLogger.isDebugEnabled("CameraOrientationUtil")) {
                CameraLogger.d(
                    "CameraOrientationUtil",
                    "getRelativeImageRotation: destRotationDegrees=" + i + ", sourceRotationDegrees=" + i2 + ", isOppositeFacing=" + z + ", result=" + rotation
                )
            }
            return rotation
        }

        /**
         * Returns the nested bundle stored under s. If it is absent or not a Bundle,
         * Logger2.throwArgumentError is called, and null is returned only if that call returns.
         */
        fun requireBundle(bundle: Bundle, s: String): Bundle? {
            val bundle2 = bundle.getBundle(s)
            if (bundle2 != null) {
                return bundle2
            }
            Logger2.throwArgumentError(
                "No valid saved state was found for the key '" + s + "'. " +
                        "It may be missing, null, or not of the expected type. " +
                        "This can occur if the value was saved with a different type " +
                        "or if the saved state was modified unexpectedly."
            )
            return null
        }

        /** 检查长整型是否能适配到指定位数的数据类型中 */
        fun fitsInBits(i: Int, l: Long): Boolean {
            if (l < 0) {
                Failures.fail("index must not be negative")
                return false
            }
            return l < (1L shl i)
        }

        /** 从源数组的 offset 处截取 length 个字节 */
        fun copyRange(i: Int, i2: Int, bs: ByteArray?): ByteArray? {
            var str: String
            if (bs != null) {
                str = if (i < 0) "offset hast to be >= 0"
                else if (i2 < 0) "length hast to be >= 0"
                else if (i + i2 > bs.size) "offset + length must not be greater then size of source array"
                else return ByteArray(i2).apply {
                    for (i3 in indices)
                        this[i3] = bs[i + i3]
                }
            } else {
                OooO00o_2.OooOO0("src == null")
                return null
            }
            Logger2.throwArgumentError(str)
            return null
        }

        @OptIn(androidx.compose.runtime.InternalComposeApi::class)
        fun getLocalResources(composer: Composer): Resources {
            // The configuration value is discarded. Reading it subscribes the composition to
            // configuration changes, so resources are fetched again when the configuration
            // changes.
            composer.consume(LocalConfiguration)
            return composer.consume(LocalContext).resources
        }

        /**
         * Out-of-range values clamp before rounding, so 3e9 gives Int.MAX_VALUE. Math.round rounds
         * halves up: 2.5 gives 3 and -2.5 gives -2. NaN goes to throwArgumentError and yields 0 if
         * that call returns.
         */
        fun roundToInt(d: Double): Int {
            return if (d.isNaN()) {
                Logger2.throwArgumentError("Cannot round NaN value.")
                0
            } else if (d > Int.MAX_VALUE.toDouble()) {
                Int.MAX_VALUE
            } else if (d < Int.MIN_VALUE.toDouble()) {
                Int.MIN_VALUE
            } else {
                Math.round(d).toInt()
            }
        }

        fun roundFloatToInt(f: Float): Int {
            // Math.round(Float) returns an Int already clamped to the Int range. -2.5f gives -2.
            if (!f.isNaN()) return Math.round(f)
            Logger2.throwArgumentError("Cannot round NaN value.")
            return 0
        }

        /** Long 转字节数组 */
        fun longToBytes(i: Int, l: Long): ByteArray {
            val bs = ByteArray(i)
            var l2 = l
            for (i2 in i - 1 downTo 0) {
                bs[i2] = l2.toByte()
                l2 = l2 ushr 8
            }
            return bs
        }

        /**
         * Maps rotation codes 0..3 to degrees in steps of 90. Any other code goes to
         * throwArgumentError and yields 0 if that call returns.
         */
        fun surfaceRotationToDegrees(i: Int): Int {
            return when (i) {
                0 -> 0
                1 -> 90
                2 -> 180
                3 -> 270
                else -> {
                    Logger2.throwArgumentError("Unsupported surface rotation: $i")
                    0
                }
            }
        }

        fun roundToLong(d: Double): Long {
            if (d.isNaN()) {
                Logger2.throwArgumentError("Cannot round NaN value.")
                return 0
            }
            // Math.round(Double) rounds halves up and clamps to the Long range.
            return Math.round(d)
        }

    }

    /**
     * Element reads ignore descriptor and index and take the next sequential value, so the order
     * of values in the input must match the order of calls.
     */
    open override fun decodeIntElement(
        descriptor: SerialDescriptor,
        index: Int
    ): Int {
        return decodeInt()
    }

    /**
     * Returning this keeps nested reads on the same decoder. endStructure does nothing, so no
     * per-level state is kept.
     */
    open override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder {
        return this
    }

    open override fun endStructure(descriptor: SerialDescriptor) {
    }

    open override fun decodeEnum(descriptor: SerialDescriptor): Int {
        // throwUntypedValueError throws SerializationException, so the following
        // NullPointerException is reached only if a subclass overrides it to return.
        throwUntypedValueError()
        throw NullPointerException()
    }

    open override fun decodeShortElement(
        descriptor: PacketEncoder,
        index: Int
    ): Short {
        return decodeShort()
    }

    open override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long {
        return decodeLong()
    }

    open override fun decodeStringElement(
        descriptor: SerialDescriptor,
        index: Int
    ): String {
        return decodeString()
    }

    open override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? {
        // A nullable deserializer skips the mark and always decodes. A non-nullable one asks
        // decodeNotNullMark, which is true by default, and gets null only when a subclass returns
        // false. previousValue is ignored.
        if (!deserializer.descriptor.isNullable && !decodeNotNullMark()) {
            return null
        }
        return decodeSerializableValue(deserializer)
    }

    open override fun decodeInline(descriptor: SerialDescriptor): Decoder {
        return this
    }

    open override fun decodeInlineElement(
        descriptor: PacketEncoder,
        index: Int
    ): Decoder {
        // Passes the element's own descriptor to decodeInline, which by default returns this.
        return decodeInline(descriptor.getElementDescriptor(index))
    }

    open override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float {
        return decodeFloat()
    }

    open override fun decodeFloat(): Float {
        throwUntypedValueError()
        throw NullPointerException()
    }

    open override fun decodeDouble(): Double {
        throwUntypedValueError()
        throw NullPointerException()
    }

    open override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T {
        // previousValue is ignored, and each call decodes a fresh value.
        return decodeSerializableValue(deserializer)
    }

    open override fun decodeChar(): Char {
        throwUntypedValueError()
        throw NullPointerException()
    }

    open override fun decodeBoolean(): Boolean {
        throwUntypedValueError()
        throw NullPointerException()
    }

    open override fun decodeCharElement(descriptor: PacketEncoder, index: Int): Char {
        return decodeChar()
    }

    open override fun decodeBooleanElement(
        descriptor: SerialDescriptor,
        index: Int
    ): Boolean {
        return decodeBoolean()
    }

    open override fun decodeString(): String {
        throwUntypedValueError()
        throw NullPointerException()
    }

    open override fun decodeNotNullMark(): Boolean {
        // Defaulting to true means every value counts as present unless a subclass overrides this.
        return true
    }

    open override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double {
        return decodeDouble()
    }

    open override fun decodeByteElement(
        descriptor: PacketEncoder,
        index: Int
    ): Byte {
        return decodeByte()
    }

    open fun throwUntypedValueError() {
        val c = javaClass
        // KClass.toString gives "class " followed by the qualified name, so the message names the
        // concrete subclass.
        val s = c.kotlin.toString() + " can't retrieve untyped values"
        throw SerializationException(s)
    }

    /**
     * The element-level byte, short, int and long reads above forward to these four, so each
     * subclass must supply them.
     */
    abstract override fun decodeByte(): Byte

    abstract override fun decodeShort(): Short

    abstract override fun decodeInt(): Int

    abstract override fun decodeLong(): Long

    /**
     * These int, string and void reads are outside the Decoder interface, and each concrete
     * subclass must implement them.
     */
    abstract fun decodeIntValue(): Int

    abstract fun decodeIntValueAlt(): Int

    abstract fun decodeIntValueSecond(): Int

    abstract fun decodeIntValueThird(): Int

    abstract fun decodeStringValue(): String

    abstract fun decodeIntValueFourth(): Int

    abstract fun decodeIntValueFifth(): Int

    abstract fun decodeVoidValue()
}
