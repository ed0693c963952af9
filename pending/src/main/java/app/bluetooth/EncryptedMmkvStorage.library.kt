// Cut from src/main/java/app/bluetooth/EncryptedMmkvStorage.kt (first-commit text, lines unchanged): members/branches of this R8-merged class
// that only library code used; no project caller creates or calls them.
package app.bluetooth

import android.util.Log
import com.zenreno.smart.SmartAppBase
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.utils.LogUtils
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import android.os.Build
import android.os.Looper
import androidx.room.oo0o0Oo_2
import app.ble.adapter.BluetoothAdapterCompat
import app.ble.scan.LegacyConnectableChecker
import app.ble.scan.ModernConnectableChecker
import app.ble.scan.ScanCompat
import com.fasterxml.jackson.annotation.OooO0OO_2
import com.zenreno.smart.refactor.ui.plugins.modules.MappingFunction
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException
import logs.LogReceiverHolder
import storage.MmkvStore
import tracking.TrackerHolder
import zendesk.logger.Logger.Priority
import bleshadow.dagger.internal.Factory
import coil.util.Logger
import com.google.crypto.tink.subtle.EngineWrapper
import com.swmansion.gesturehandler.core.ViewConfigurationHelper
import kotlin.time.Clock
import org.extra.relinker.c
import org.greenrobot.eventbus.MainThreadSupport
import zendesk.logger.Logger.LogReceiver

// migrateFromSharedPreferences (with its TAG and asSetOrNull) moved, lines unchanged, into the
// companion of app/crypto3/EncryptedMmkvStorage.kt, the storage class it works on; the imports above served it.

// --- was lines 43-73: the modulus constructor, the crypto/event-bus/ble/log interface members and the MmkvStore getStorage (the project uses kinds 6, 7, 8, 11 as lock, event and marker objects)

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


// --- was lines 78-92: the modulus constructor, the crypto/event-bus/ble/log interface members and the MmkvStore getStorage (the project uses kinds 6, 7, 8, 11 as lock, event and marker objects)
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


// --- was lines 110-142: the modulus constructor, the crypto/event-bus/ble/log interface members and the MmkvStore getStorage (the project uses kinds 6, 7, 8, 11 as lock, event and marker objects)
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


// --- was lines 163-169: the modulus constructor, the crypto/event-bus/ble/log interface members and the MmkvStore getStorage (the project uses kinds 6, 7, 8, 11 as lock, event and marker objects)
        @JvmStatic
        fun getStorage(context: Context, storageName: String): MmkvStore {
            val factory = oo0o0Oo_2(context, 25)
            // One MmkvStore per storage name; computeIfAbsent builds it only on the first request.
            return MmkvStore.cache.computeIfAbsent(storageName, MappingFunction(factory, 1)) as MmkvStore
        }


// --- class header as it was (the supertypes served only the members above):
class EncryptedMmkvStorage : Factory<Any>, IUserStorage, Clock, ViewConfigurationHelper, c.b, LogReceiver,
    Logger, EngineWrapper<Any>, MainThreadSupport {
