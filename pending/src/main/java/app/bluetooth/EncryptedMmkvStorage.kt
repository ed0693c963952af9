package app.bluetooth

import agreement.Agreement
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import android.os.Build
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.room.oo0o0Oo_2
import app.ble.adapter.BluetoothAdapterCompat
import app.ble.scan.LegacyConnectableChecker
import app.ble.scan.ModernConnectableChecker
import app.ble.scan.ScanCompat
import bleshadow.dagger.internal.Factory
import coil.util.Logger
import com.facebook.react.views.view.ReactViewGroup
import com.fasterxml.jackson.annotation.OooO0OO_2
import com.google.crypto.tink.subtle.EngineWrapper
import com.zenreno.internal.common.user.IUserStorage
import com.zenreno.internal.common.util.JsonFormat
import com.zenreno.smart.SmartAppBase
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.ui.plugins.modules.MappingFunction
import com.swmansion.gesturehandler.core.ViewConfigurationHelper
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException
import kotlin.time.Clock
import logging.LogUtils
import logs.LogReceiverHolder
import org.extra.relinker.c
import org.greenrobot.eventbus.MainThreadSupport
import storage.MmkvStore
import tracking.TrackerHolder
import zendesk.logger.Logger.LogReceiver
import zendesk.logger.Logger.Priority

class EncryptedMmkvStorage : Factory<Any>, IUserStorage, Clock, ViewConfigurationHelper, c.b, LogReceiver,
    Logger, EngineWrapper<Any>, MainThreadSupport {

    /** Selects what [get] and [OooO00o] produce. */
    @JvmField
    val kind: Int

    constructor(modulus: Int) {
        // This constructor always yields kind 16, which OooO00o serves as a Mac.
        kind = 16
        // Precomputes reduction factors for the bit lengths below the modulus; the table is not kept
        val table = HashMap<Int, Int>()
        val limit = modulus - 2
        // Bit length of modulus - 2; modulus 257 gives limit 255 and bitCount 8.
        val bitCount = 32 - Integer.numberOfLeadingZeros(limit)
        val inverse = TrackerHolder.inverse(-modulus)
        for (bit in 1 until bitCount) {
            val power = 1 shl (bit - 1)
            // Only keys of 64 or more are computed, each key once.
            if (power >= 64 && !table.containsKey(power)) {
                table[power] = computeFactor(modulus, inverse, power)
            }
            val mask = 1 shl bit
            // For each set bit of limit, the bits below it also become a key; limit 255 at bit 7
            // gives key 127.
            if ((limit and mask) != 0) {
                val lowBits = (mask - 1) and limit
                if (lowBits >= 64 && !table.containsKey(lowBits)) {
                    table[lowBits] = computeFactor(modulus, inverse, lowBits)
                }
            }
        }
    }

    constructor(kind: Int, marker: Byte) {
        this.kind = kind
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun OooO00o(algorithm: String, provider: Provider?): Any {
        // Kind 26 gives a Cipher and any other kind a Mac; a null provider uses the default
        // provider lookup.
        return when (kind) {
            26 -> if (provider == null) Cipher.getInstance(algorithm) else Cipher.getInstance(algorithm, provider)
            else -> if (provider == null) Mac.getInstance(algorithm) else Mac.getInstance(algorithm, provider)
        }
    }

    override fun OooO0O0(): Boolean {
        // True only when called on the main thread.
        return Looper.getMainLooper() == Looper.myLooper()
    }

    fun mapLibraryName(libraryName: String): String {
        // Names already in lib*.so form pass through unchanged, so the mapping is not applied
        // twice.
        if (libraryName.startsWith("lib") && libraryName.endsWith(".so")) {
            return libraryName
        }
        return System.mapLibraryName(libraryName)
    }

    fun getChildInDrawingOrder(parent: ViewGroup, index: Int): View {
        if (parent is ReactViewGroup) {
            // ReactViewGroup orders drawing by z-index, so the index is remapped first.
            return parent.getChildAt(parent.getZIndexMappedChildIndex(index))
        }
        return parent.getChildAt(index)
    }

    override fun get(): Any {
        // Kinds 0 to 3 pick the object; every other kind yields a ScanCompat for the running SDK
        // level.
        return when (kind) {
            0 -> {
                val service = Executors.newCachedThreadPool()
                OooO0OO_2.OooO0oO(service)
                service
            }

            1 -> {
                val bytes = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                OooO0OO_2.OooO0oO(bytes)
                bytes
            }

            // The connectable check differs from API 26 onward.
            2 -> if (Build.VERSION.SDK_INT < 26) LegacyConnectableChecker() else ModernConnectableChecker()

            3 -> {
                val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
                BluetoothAdapterCompat(defaultAdapter)
            }

            else -> ScanCompat(Build.VERSION.SDK_INT)
        }
    }

    override fun log(message: String) {
        val receiver: LogReceiver = LogReceiverHolder.receiver
        val priority = Priority.VERBOSE
    }

    companion object {
        private const val TAG = "RREncryptedMMKVStorage"

        @JvmStatic
        fun computeFactor(modulus: Int, inverse: Int, bits: Int): Int {
            var result = 1
            var remaining = bits
            while (remaining >= 32) {
                // Each pass consumes 32 bits; inverse * result wraps as an Int and is masked to
                // its unsigned 32-bit value before the widened multiply.
                result = (((0xffffffffL and (inverse * result).toLong()) * modulus + result) ushr 32).toInt()
                remaining -= 32
            }
            if (remaining > 0) {
                // Shift counts use only the low 5 bits, so -1 ushr -remaining keeps the low
                // remaining bits; remaining 5 gives 0x1F.
                return (((0xffffffffL and ((inverse * result) and (-1 ushr -remaining)).toLong()) * modulus + result) ushr remaining).toInt()
            }
            return result
        }

        @JvmStatic
        fun getStorage(context: Context, storageName: String): MmkvStore {
            val factory = oo0o0Oo_2(context, 25)
            // One MmkvStore per storage name; computeIfAbsent builds it only on the first request.
            return MmkvStore.cache.computeIfAbsent(storageName, MappingFunction(factory, 1)) as MmkvStore
        }

        @JvmStatic
        fun deserialize(json: String): Agreement {
            val decodeFromString = JsonFormat.delegate.decodeFromString(
                Agreement.serializer(),
                json
            )
            return decodeFromString as Agreement
        }

        @JvmStatic
        fun migrateFromSharedPreferences(
            appBase: SmartAppBase,
            spName: String
        ) {
            val sp = appBase.getSharedPreferences(spName, Context.MODE_PRIVATE)
            val all = sp.all

            // With nothing to migrate, no store is opened and the preferences are left as they
            // are.
            if (all.isNullOrEmpty()) {
                LogUtils.i(TAG, "No data to migrate for SP name=$spName")
                return
            }

            val storage = getStorage(appBase, spName)
            val mmkv = storage.mmkv
            val entries = sp.all ?: return

            var migrated = 0
            entries.forEach { (key, value) ->
                if (key != null && value != null) {
                    val ok = when (value) {
                        is String -> storage.putString(key, value)

                        is Int -> storage.putInt(value, key)

                        is Long -> {
                            // Long, Float, Double and Set values go straight to mmkv, so listeners
                            // are notified here, only when the write succeeded and the stored
                            // value changed.
                            val oldValue = mmkv.decodeLong(key)
                            val res = mmkv.OooOO0(value, key)
                            if (res && oldValue != value) {
                                storage.notifyListeners(key)
                            }
                            res
                        }

                        is Float -> {
                            val floatValue = value.toFloat()
                            val oldValue = mmkv.decodeFloat(key)
                            val res = mmkv.encode(key, floatValue)
                            if (res && oldValue != floatValue) {
                                storage.notifyListeners(key)
                            }
                            res
                        }

                        is Double -> {
                            val doubleValue = value.toDouble()
                            val oldValue = mmkv.decodeDouble(key)
                            val res = mmkv.encode(key, doubleValue)
                            if (res && oldValue != doubleValue) {
                                storage.notifyListeners(key)
                            }
                            res
                        }

                        is Boolean -> storage.putBoolean(key, value)

                        is Set<*> -> {
                            val stringSet = value.asSetOrNull<String>()
                            if (stringSet != null) {
                                val oldValue = mmkv.decodeStringSet(key, null)
                                val res = mmkv.encode(key, stringSet)
                                if (res && oldValue != stringSet) {
                                    storage.notifyListeners(key)
                                }
                                res
                            } else {
                                LogUtils.w(
                                    TAG, "Skip unsupported Set type for key=$key"
                                )
                                false
                            }
                        }

                        else -> {
                            GeneralUtils.logConcat(
                                "Skip unsupported type ", value::class.java.name, " for key=", key, TAG
                            )
                            false
                        }
                    }

                    if (ok) migrated++
                }
            }

            // The whole file is cleared once any entry migrated, including entries that were
            // skipped or failed; apply() writes asynchronously.
            if (migrated > 0) {
                sp.edit().clear().apply()
            }

            Log.i(
                TAG, "Migrated $migrated/${entries.size} entries from SP to MMKV(storeId=${storage.storeId})"
            )
        }

        private inline fun <reified T : Any> Set<*>.asSetOrNull(): Set<T>? {
            @Suppress("UNCHECKED_CAST")
            return this as? Set<T>
        }
    }


}
