// Cut from src/main/java/com/facebook/react/devsupport/Oooo00O_2.kt (first-commit text, lines unchanged): members/branches of this R8-merged class
// that only library code used; no project caller creates or calls them.
package com.facebook.react.devsupport

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.camera.core.impl.utils.executor.OooOO0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.OooO0Oo_2
import cipher.ConfigCipher
import com.zenreno.internal.common.activator.ActivationParams
import com.zenreno.internal.common.activator.ConfigHmacField
import com.zenreno.internal.common.activator.ConfigMessage
import com.zenreno.internal.common.util.HmacUtils.HmacAlgorithms
import com.zenreno.smart.SmartContextHolder
import com.zenreno.smart.activity.MallActivity
import com.zenreno.smart.refactor.data.repo.discover.DiscoverRepoRegistry
import com.zenreno.smart.sdk.bean.Product
import com.zenreno.smart.utils.PluginCacheUtils
import crypto.CipherUtil
import crypto.ConfigCharsets
import crypto.HmacFactory
import devhost.DevHostRegistry
import entry.EntryContainer
import entry.EntryRecord
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ConcurrentHashMap
import lookup.ConfigLookupUtil
import serverconfig.ServerConfigResult
import timing.TimeoutConfigProvider
import com.badlogic.gdx.ApplicationLogger
import com.badlogic.gdx.assets.loaders.FileHandleResolver
import com.bumptech.glide.load.engine.executor.GlideExecutor.UncaughtThrowableStrategy
import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider
import com.google.gson.internal.ObjectConstructor
import com.zenreno.smart.service.IPackageListener
import info.mqtt.android.service.MqttTraceHandler

// --- was lines 56-410: config-message helpers (their ConfigMessage/ActivationParams types exist nowhere) and the overrides of interfaces whose members they do not match; nothing in the project builds this class
    companion object {
        @JvmField
        var o00O0O: Oooo00O_2? = null

        /**
         * Volatile so that a write from one thread is seen by readers on other threads.
         */
        @Volatile
        @JvmField
        var o00Oo0: Oooo00O_2? = null

        @JvmStatic
        @Throws(IOException::class)
        fun OooOO0O(message: ConfigMessage): ByteArray {
            val outputStream = ByteArrayOutputStream(2048)
            val buffer = ByteBuffer.allocate(8).order(ByteOrder.BIG_ENDIAN)

            // The scratch buffer holds 8 bytes, so a type longer than 8 UTF-8 bytes throws
            // BufferOverflowException.
            buffer.put(message.type.toByteArray(Charsets.UTF_8))
            outputStream.write(buffer.array(), 0, buffer.position())
            buffer.clear()

            buffer.putInt(message.channelId)
            outputStream.write(buffer.array(), 0, buffer.position())
            buffer.clear()

            buffer.putShort(message.version)
            outputStream.write(buffer.array(), 0, buffer.position())
            buffer.clear()

            val result = message.value
            // The length goes out as a 16-bit value. Payloads over 32767 bytes turn negative and
            // the decoders reject them, and above 65535 the length wraps.
            buffer.putShort(result.size.toShort())
            outputStream.write(buffer.array(), 0, buffer.position())
            buffer.clear()

            outputStream.write(result, 0, result.size)
            val outputArray = outputStream.toByteArray()

            val crc32 = CRC32()
            crc32.update(outputArray, 0, outputArray.size)
            // Only the low 32 bits of the checksum are written, big-endian, after the bytes it
            // covers. A 3-byte type with a 5-byte value gives 16 covered bytes plus 4 CRC bytes,
            // 20 in total.
            buffer.putInt(crc32.value.toInt())
            outputStream.write(buffer.array(), 0, buffer.position())
            buffer.clear()

            val resultArray = outputStream.toByteArray()
            outputStream.close()
            return resultArray
        }

        @JvmStatic
        fun OooOO0(secret: ByteArray?, cipher: ConfigCipher?, message: ConfigMessage, encrypt: Boolean): ByteArray {
            try {
                val outputStream = ByteArrayOutputStream(2048)
                val buffer = ByteBuffer.allocate(8).order(ByteOrder.BIG_ENDIAN)

                buffer.put(message.type.toByteArray(Charsets.UTF_8))
                outputStream.write(buffer.array(), 0, buffer.position())
                buffer.clear()

                buffer.putInt(message.channelId)
                outputStream.write(buffer.array(), 0, buffer.position())
                buffer.clear()

                buffer.putShort(message.version)
                outputStream.write(buffer.array(), 0, buffer.position())
                buffer.clear()

                var result = ByteArray(0)
                // The payload is taken only when valueLength is positive, so a message whose
                // valueLength is zero encodes an empty value even if value holds bytes.
                if (message.valueLength > 0) {
                    result = message.value
                    if (encrypt) {
                        // A non-null secret takes precedence over the cipher. With neither, the
                        // value is sent as plain bytes.
                        result = if (secret != null) {
                            CipherUtil.encrypt(result, secret)!!
                        } else if (cipher != null) {
                            cipher.encrypt(result)
                        } else {
                            result
                        }
                    }
                }

                buffer.putShort(result.size.toShort())
                outputStream.write(buffer.array(), 0, buffer.position())
                buffer.clear()

                outputStream.write(result, 0, result.size)
                val outputArray = outputStream.toByteArray()

                val crc32 = CRC32()
                crc32.update(outputArray, 0, outputArray.size)
                buffer.putInt(crc32.value.toInt())
                outputStream.write(buffer.array(), 0, buffer.position())
                buffer.clear()

                val resultArray = outputStream.toByteArray()
                outputStream.close()
                return resultArray
            } catch (e: Exception) {
                OooOO0_2.OooOOo0("ConfigNetworkMessageUtil", "encodeMessage error ${e.message}")
                return ByteArray(0)
            }
        }

        @JvmStatic
        fun OooO0oO(secret: ByteArray?, cipher: ConfigCipher?, data: ByteArray): ConfigMessage? {
            try {
                val buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN)

                // The type is always read as the first three bytes, so an encoded type must be
                // exactly three UTF-8 bytes to decode back to the same fields and offsets.
                val type = String(data.slice(0..2).toByteArray(), Charsets.UTF_8)
                buffer.position(3)

                val channelId = buffer.getInt()
                val version = buffer.getShort()
                // The length is read as a signed short, so only payloads of 0 to 32767 bytes
                // decode. Larger ones come out negative, make copyOfRange throw, and end in null.
                val valueLen = buffer.getShort()
                val value = data.copyOfRange(buffer.position(), buffer.position() + valueLen)

                // The CRC covers everything before it: 3 type + 4 channel + 2 version + 2 length +
                // valueLen bytes. Any bytes after the CRC are ignored.
                val end = buffer.position() + valueLen
                buffer.position(end)

                val crcInt = buffer.getInt()
                // CRC32.value is an unsigned 32-bit number held in a Long, so the stored Int is
                // masked the same way before the two are compared.
                val crcValue = crcInt.toLong() and 0xffffffffL

                val crc32 = CRC32()
                val value2 = data.copyOfRange(0, end)
                crc32.update(value2)
                OooOO0_2.OooOooO("ConfigNetworkMessageUtil", "decodeMessage calc=${crc32.value}, read=$crcValue")
                if (crc32.value != crcValue) {
                    val calcValue = crc32.value
                    OooOO0_2.OooOooO("ConfigNetworkMessageUtil", "crc err: calc=$calcValue, read=$crcValue")
                    return null
                }

                var result: ByteArray? = ByteArray(0)
                // An empty payload skips decryption and returns a message with an empty value.
                if (valueLen > 0) {
                    result = if (secret != null) {
                        CipherUtil.decrypt(value, secret)
                    } else if (cipher != null) {
                        cipher.decrypt(value)
                    } else {
                        value
                    }
                }
                if (result == null) {
                    OooOO0_2.OooOooO("ConfigNetworkMessageUtil", "decrypt message error")
                    return null
                }

                // The length stored in the result is the decrypted size, not the length read from
                // the wire.
                return ConfigMessage(type, channelId, version, result.size.toShort(), result)
            } catch (e: Exception) {
                e.printStackTrace()
                OooOO0_2.OooOooO("ConfigNetworkMessageUtil", "decrypt exception ${e.message}")
                return null
            }
        }

        @JvmStatic
        fun OooO(data: ByteArray): ConfigMessage? {
            try {
                val buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN)

                val type = String(data.slice(0..2).toByteArray(), Charsets.UTF_8)
                buffer.position(3)

                val channelId = buffer.getInt()
                val version = buffer.getShort()
                val valueLen = buffer.getShort()
                // This decodes like OooO0oO with the same CRC check but returns the value
                // undecrypted.
                val value = data.copyOfRange(buffer.position(), buffer.position() + valueLen)

                val end = buffer.position() + valueLen
                buffer.position(end)

                val crcInt = buffer.getInt()
                val crcValue = crcInt.toLong() and 0xffffffffL

                val crc32 = CRC32()
                val value2 = data.copyOfRange(0, end)
                crc32.update(value2)
                OooOO0_2.OooOooO("ConfigNetworkMessageUtil", "decodeMessageByTLV calc=${crc32.value}, read=$crcValue")
                if (crc32.value != crcValue) {
                    val calcValue = crc32.value
                    OooOO0_2.OooOooO("ConfigNetworkMessageUtil", "crc err: calc=$calcValue, read=$crcValue")
                    return null
                }

                return ConfigMessage(type, channelId, version, value.size.toShort(), value)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        @JvmStatic
        fun OooO0o(options: ActivationParams, value: ByteArray, encrypt: Boolean): ByteArray? {
            try {
                // These two bytes go both into the HMAC input and into the tag-1 field.
                val channelId = byteArrayOf(0, 1)
                // The encrypt flag picks the cipher options: secureOption when true, defaultOption
                // when false. Both use cipherKey.
                val version = if (encrypt) {
                    CipherUtil.encryptSecure(value, options.cipherKey, options.secureOption)
                } else {
                    CipherUtil.encryptDefault(value, options.cipherKey, options.defaultOption)
                }
                val length = version.size.toShort()
                // The HMAC field is added only when signKey is non-empty. Otherwise the payload
                // holds just the tag-1 and tag-2 fields.
                val valueLen = if (!options.signKey.isNullOrEmpty()) options.signKey!!.length else 0
                if (valueLen > 0) {
                    val bytesStream = ByteArrayOutputStream()
                    bytesStream.write(channelId, 0, channelId.size)
                    bytesStream.write(version, 0, version.size)
                    // signSuffix is part of the signed input but is not written into the payload.
                    bytesStream.write(options.signSuffix, 0, options.signSuffix.size)
                    val byteArray = bytesStream.toByteArray()
                    bytesStream.close()
                    val secret = options.signKey!!.toByteArray(ConfigCharsets.UTF_8)
                    val signature = HmacFactory.createMac(HmacAlgorithms.HMAC_SHA_256.getName(), secret).doFinal(byteArray)
                    // Tag 3 declares 32 bytes, the size of an HMAC-SHA256 output.
                    val field = ConfigHmacField(3.toShort(), 32.toShort(), signature)
                    val baos = ByteArrayOutputStream(2048)

                    // Each field is tag (2 bytes), length (2 bytes), then the value. This one is
                    // 1, 2, {0,1}, which comes to 6 bytes.
                    val channelBuffer = ByteBuffer.allocate(channelId.size + 4).order(ByteOrder.BIG_ENDIAN)
                    channelBuffer.putShort(1.toShort())
                    channelBuffer.putShort(2.toShort())
                    channelBuffer.put(channelId)
                    val channelBytes = channelBuffer.array()
                    baos.write(channelBytes, 0, channelBytes.size)

                    val cipherBuffer = ByteBuffer.allocate(version.size + 4).order(ByteOrder.BIG_ENDIAN)
                    cipherBuffer.putShort(2.toShort())
                    cipherBuffer.putShort(length)
                    cipherBuffer.put(version)
                    val cipherBytes = cipherBuffer.array()
                    baos.write(cipherBytes, 0, cipherBytes.size)

                    val fieldBytes = field.toBytes()
                    baos.write(fieldBytes, 0, fieldBytes.size)

                    val finalBytes = baos.toByteArray()
                    baos.close()
                    val finalLength = finalBytes.size.toShort()
                    // The fields are wrapped as type "A01", channel 1, version 1. With a 16-byte
                    // ciphertext and no signing, the payload is 6 + 20 = 26 bytes and the message
                    // is 26 + 15 = 41 bytes.
                    val resultArray = OooOO0O(ConfigMessage("A01", 1, 1.toShort(), finalLength, finalBytes))
                    OooOO0_2.OooOooO("ConfigNetworkMessageUtil", "buildConfigRequestMessage messageBytes length ${resultArray.size}")
                    return resultArray
                } else {
                    val baos = ByteArrayOutputStream(2048)

                    val channelBuffer = ByteBuffer.allocate(channelId.size + 4).order(ByteOrder.BIG_ENDIAN)
                    channelBuffer.putShort(1.toShort())
                    channelBuffer.putShort(2.toShort())
                    channelBuffer.put(channelId)
                    val channelBytes = channelBuffer.array()
                    baos.write(channelBytes, 0, channelBytes.size)

                    val cipherBuffer = ByteBuffer.allocate(version.size + 4).order(ByteOrder.BIG_ENDIAN)
                    cipherBuffer.putShort(2.toShort())
                    cipherBuffer.putShort(length)
                    cipherBuffer.put(version)
                    val cipherBytes = cipherBuffer.array()
                    baos.write(cipherBytes, 0, cipherBytes.size)

                    val finalBytes = baos.toByteArray()
                    baos.close()
                    val finalLength = finalBytes.size.toShort()
                    val resultArray = OooOO0O(ConfigMessage("A01", 1, 1.toShort(), finalLength, finalBytes))
                    OooOO0_2.OooOooO("ConfigNetworkMessageUtil", "buildConfigRequestMessage messageBytes length ${resultArray.size}")
                    return resultArray
                }
            } catch (e: Exception) {
                OooOO0_2.OooOOo0("ConfigNetworkMessageUtil", "buildConfigRequestMessage error ${e.message}")
                return null
            }
        }

        @JvmStatic
        fun OooO0Oo(s: String): String {
            // Reads the discover registry's shared store; the value itself is not used.
            val store = DiscoverRepoRegistry.store
            return ConfigLookupUtil.join(s, "@discover_config_v2")
        }

        @JvmStatic
        fun OooO0o0(layout: ConstraintLayout, view: TextView) {
            // Re-anchors the view with id 2131297247 once the text wraps past three lines.
            if (view.lineCount > 3) {
                val constraintSet = OooO0Oo_2()
                constraintSet.OooO0Oo(layout)
                constraintSet.OooO0OO(3)
                constraintSet.OooO0OO(4)
                constraintSet.OooO0o0(2131297247, 3, 2131296749, 3)
                constraintSet.OooO0o0(2131297247, 4, 0, 4)
                constraintSet.OooO00o(layout)
            }
        }

        @JvmStatic
        fun OooOO0o(): Long {
            // The provider gives seconds, and callers get milliseconds. For example, 30 becomes
            // 30000.
            return TimeoutConfigProvider.getInstance().getSeconds() * 1000L
        }

        @JvmStatic
        fun OooOOO(context: Activity, path: String) {
            val launchFlag = MallActivity.launchFlag
            val intent = Intent(context, MallActivity::class.java)
            intent.putExtra("param_path", path)
            intent.putExtra("param_from", false)
            intent.putExtra("param_is_url", true)
            context.startActivity(intent)
        }

        @JvmStatic
        fun OooOOo0(container: EntryContainer, code: Int, offset: Int, count: Int, flags: Int, extra: Int, timestamp: Long) {
            // Records come from the container's pool instead of being allocated. Every field is
            // overwritten, so stale values from reuse do not carry over.
            val record = container.pool.acquire() as EntryRecord
            record.timestamp = timestamp
            record.flags = flags
            record.offset = offset
            record.count = count
            record.code = code
            record.extra = extra
            container.records.add(record)
        }
    }


// --- was lines 411-444: config-message helpers (their ConfigMessage/ActivationParams types exist nowhere) and the overrides of interfaces whose members they do not match; nothing in the project builds this class
    override fun OooO00o() {}

    override fun OooO0O0(s: String?): ServerConfigResult? {
        return DevHostRegistry.current.resolve(s)
    }

    override fun OooO0oo(o: Any?, z: Boolean) {
        // The plugin is installed from the "<model>_tmp" copy, and the temporary copy is deleted
        // only after install returns.
        val product = o as Product
        val context = SmartContextHolder.getContext()
        PluginCacheUtils.install(context, PluginCacheUtils.getPath(context, product.model + "_tmp"), product.model)
        PluginCacheUtils.delete(context, product.model + "_tmp")
    }

    override fun OooOOO0(s: String?, i: Int, z: Boolean) {}

    override fun OooOOOO(i: Int, o: Any?, z: Boolean) {
        // Removes the "<model>_tmp" copy for the product.
        PluginCacheUtils.delete(SmartContextHolder.getContext(), (o as Product).model + "_tmp")
    }

    override fun OooOOOo(): Any {
        // ooOO picks the container. 5 gives an insertion-ordered set, 6 a list, and 7 a
        // ConcurrentHashMap, which rejects null keys and values. Any other value gives an
        // insertion-ordered map.
        return when (ooOO) {
            5 -> LinkedHashSet<Any?>()
            6 -> ArrayList<Any?>()
            7 -> ConcurrentHashMap<Any, Any>()
            else -> LinkedHashMap<Any?, Any?>()
        }
    }


// --- class header as it was (the supertypes served only the members above):
class Oooo00O_2(@JvmField val ooOO: Int) : DevInternalSettings.Listener, Function<Any?, Any?>,
    Continuation<Any?, Any?>, CurrentTimeProvider, ObjectConstructor<Any>, MqttTraceHandler, IPackageListener,
    IMqttActionListener, FileHandleResolver, ApplicationLogger, UncaughtThrowableStrategy {
