// Cut from src/main/java/app/core/dispatch/MultiTypeHolder.kt (first-commit text, lines unchanged): members/branches of this R8-merged class
// that only library code used; no project caller creates or calls them.
package app.core.dispatch

import com.bumptech.glide.load.model.OooOO0O_2
import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import android.os.BadParcelableException
import android.os.NetworkOnMainThreadException
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.camera.camera2.internal.compat.quirk.OooO00o_2
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.lazy.grid.LazyGridPrefetchScope
import androidx.compose.material3.carousel.OooOOO_2
import androidx.compose.material3.carousel.o000oOoO_2
import androidx.compose.runtime.State
import androidx.compose.ui.text.platform.OooOOOO_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.OooOOO0_2
import androidx.core.util.OooO_2
import androidx.emoji2.text.OooOo_2
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery
import coil.memory.WeakMemoryCache
import com.bellerio.adapter.OnSuccessCallback
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.facebook.fresco.animation.bitmap.BitmapFrameCache
import com.facebook.imagepipeline.animated.impl.AnimatedImageCompositor
import com.facebook.imagepipeline.cache.ValueDescriptor
import com.facebook.imagepipeline.memory.BitmapPool
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.measurement.o000O00O_2
import com.google.android.gms.internal.measurement.o000O0o_2
import com.google.android.gms.internal.measurement.o000Oo0_2
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.google.common.collect.ImmutableMap
import com.google.firebase.encoders.DataEncoder
import com.zenreno.smart.sdk.api.IAgreementAndPrivacyH5
import com.zenreno.smart.utils.MessageUtils
import com.zenreno.smart.widget.qrcodescan.core.QrCodeScanner
import java.io.IOException
import java.io.Serializable
import java.io.StringWriter
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Arrays
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.ceil
import memorycache.MemoryCacheKey
import memorycache.MemoryCacheValue
import framecache.FrameCacheProvider
import reference.ResourceReference
import client.BaseServiceClient
import service.ParcelHelper
import service.ServiceClient
import service.ServiceProxy
import service.TaskResultCallback
import request.ParcelableRequest
import jsonencoder.JsonEncoderConfig
import jsonencoder.JsonEncoderContext
import loader.CachingModelLoader
import org.json.JSONException
import blelog.BleLog

// --- was lines 117-154: constructors and members of kinds other than 16 (AgreementActivity); describeProperties stays for the BLE helper that calls it
    constructor(kind: Int) {
        // Picks the held value from a fixed table by kind; later methods cast value to the type
        // they need, for example the 4-byte buffer used by OooO0Oo, the identity set used by get
        // and release, and the flag array read by describeProperties.
        this.kind = kind
        this.value = when (kind) {
            // Kind 2 and every kind without its own branch, for example 0 or 5, store the result
            // of OooO00o_2.OooO00o.OooO0O0; only the quirk class passed to it differs.
            2 -> OooO00o_2.OooO00o.OooO0O0(ExtraCroppingQuirk::class.java)

            8 -> null

            10 -> HashMap<Any, Any>()

            // Four bytes hold exactly one Int, the amount OooO0Oo writes with putInt before it
            // digests the whole backing array.
            11 -> ByteBuffer.allocate(4)

            14 -> ImmutableMap.of<Any, Any>()

            18 -> ConcurrentHashMap<Any, Any>(16)

            22 -> OooOO0O_2<Any, Any>(1)

            // Backed by an IdentityHashMap, so get and release track each bitmap object by
            // reference, not by equals.
            24 -> Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())

            // Kind 29 lists the seven single-bit flags from lowest to highest; describeProperties
            // walks them in this order, which sets the order of names in its output.
            29 -> intArrayOf(
                1,
                2,
                4,
                8,
                16,
                32,
                64
            )

            else -> OooO00o_2.OooO00o.OooO0O0(SmallDisplaySizeQuirk::class.java)
        }
    }


// --- was lines 155-176: constructors and members of kinds other than 16 (AgreementActivity); describeProperties stays for the BLE helper that calls it
    constructor(context: Context) {
        // Kind 0: the holder wraps the shared SignInStorage, which is loaded before any key is
        // read.
        this.kind = 0
        val storage = SignInStorage.getInstance(context)
        value = storage
        storage.load()
        val defaultAccount: String? = storage.getString("defaultGoogleSignInAccount")
        // The options entry is looked up only when a default account name is stored; its key is
        // built from the fixed prefix and that name, and a missing entry skips parsing.
        if (!TextUtils.isEmpty(defaultAccount)) {
            val options: String? = storage.getString(SignInStorage.buildKey("googleSignInOptions", defaultAccount))
            if (options != null) {
                try {
                    GoogleSignInOptions.OooO0o(options)
                } catch (e: JSONException) {
                    // Stored options that fail to parse are ignored.
                }
            }
        }
    }


// --- was lines 182-189: constructors and members of kinds other than 16 (AgreementActivity); describeProperties stays for the BLE helper that calls it
    constructor(f: Float, value: Serializable?) {
        // Only value is kept; the Float argument is not stored.
        this.kind = 20
        this.value = value
    }


// --- was lines 195-434: constructors and members of kinds other than 16 (AgreementActivity); describeProperties stays for the BLE helper that calls it
    /**
     * Builds one row of segments for every interval between consecutive entries of [times].
     */
    constructor(
        modes: IntArray,
        times: FloatArray,
        values: Array<FloatArray>
    ) {
        // Kind 4: times needs at least one entry, because an empty array makes count -1 and
        // arrayOfNulls then throws NegativeArraySizeException; modes needs at least count entries
        // and values at least count + 1.
        this.kind = 4
        var lastMode = 1
        val count = times.size - 1
        val segments: Array<Array<androidx.compose.animation.core.OooOo_2?>?> =
            arrayOfNulls<Array<androidx.compose.animation.core.OooOo_2?>>(count)
        var arcMode = 1
        for (index in 0 until count) {
            // Maps each mode to an arc mode: 0 gives 3, 1 gives 1, 2 gives 2, 4 gives 4 and 5
            // gives 5, while 3 alternates between 2 and 1 based on the last mode set by 1, 2 or 3;
            // any other mode keeps the previous interval's arc mode. For example, modes [3, 3, 0]
            // give 2, 1 and 3, because lastMode starts at 1.
            val mode = modes[index]
            var candidate = 3
            if (mode != 0) {
                if (mode != 1) {
                    if (mode != 2) {
                        if (mode != 3) {
                            candidate = 4
                            if (mode != 4) {
                                candidate = 5
                                if (mode == 5) {
                                    arcMode = candidate
                                }
                            } else {
                                arcMode = candidate
                            }
                        } else {
                            lastMode = if (lastMode != 1) 1 else 2
                            arcMode = lastMode
                        }
                    } else {
                        lastMode = 2
                        arcMode = lastMode
                    }
                } else {
                    lastMode = 1
                    arcMode = lastMode
                }
            } else {
                arcMode = candidate
            }
            val startValues: FloatArray = values[index]
            val endValues: FloatArray = values[index + 1]
            val startTime: Float = times[index]
            val endTime: Float = times[index + 1]
            // pairCount is the value count halved and rounded up; for example, 4 values give 2
            // segments, each built from the coordinates at 2p and 2p + 1 of the start and end
            // rows.
            val halfCount: Int = startValues.size shr 1
            val pairCount = (startValues.size % 2) + halfCount
            val row = arrayOfNulls<androidx.compose.animation.core.OooOo_2>(pairCount)
            for (pair in 0 until pairCount) {
                row[pair] = androidx.compose.animation.core.OooOo_2(
                    arcMode,
                    startTime,
                    endTime,
                    startValues[pair * 2],
                    startValues[(pair * 2) + 1],
                    endValues[pair * 2],
                    endValues[(pair * 2) + 1]
                )
            }
            segments[index] = row
        }
        value = segments
    }

    fun OooO0O0(key: MemoryCacheKey): MemoryCacheValue? {
        return null
    }

    /**
     * The key's OooO0O0 field supplies the object whose OooOoOO() result is passed to the held
     * ValueDescriptor's OooO0OO; any other key type fails the cast.
     */
    fun OooO0OO(obj: Any?): Int {
        val cacheKey = obj as com.facebook.imagepipeline.cache.OooOO0O_2
        return (value as ValueDescriptor<Any?>).OooO0OO(cacheKey.OooO0O0.OooOoOO())
    }

    fun OooO0Oo(keyBytes: ByteArray, obj: Any?, messageDigest: MessageDigest) {
        // A null obj returns before the digest is touched, so the key bytes are added only when an
        // Int is present; an obj that is not an Int fails the cast.
        val num: Int = obj as Int? ?: return
        messageDigest.update(keyBytes)
        (value as ByteBuffer).let {
            // The 4-byte buffer is shared by every call, so writes are locked on it and its
            // position is reset first; without the reset, a second putInt would overflow the full
            // buffer. With the default big-endian order, 1 is digested as the bytes 0, 0, 0, 1.
            synchronized(it) {
                (it as Buffer).position(0)
                messageDigest.update(
                    it.putInt(num)
                        .array()
                )
            }
        }
    }

    fun OooO0o(i: Int, str: String) {
        // The error text is logged with the AgreementActivity tag on every call, but the user
        // message appears only while the activity's loadState is 0; the int argument is ignored.
        com.alibaba.fastjson.parser.OooO00o_2.OooOoO("error: ", str, "AgreementActivity")
        val activity = value as AgreementActivity
        if (activity.loadState == 0) {
            MessageUtils.showMessage(activity, 2131820735)
        }
    }

    fun OooO0o0(listener: com.solmevio.maps.OooO0OO_2) {
        // Each location in the result's Ooooooo list goes to the listener's OooO0O0 in list order.
        val result = value as LocationResult
        for (location in result.Ooooooo as List<Location>) {
            listener.OooO0O0.OooO00o(location)
        }
    }

    fun OooOOO(
        layoutSize: Int,
        itemSize: Int,
        contentPadding: Int,
        index: Int,
        itemCount: Int,
        previousIndex: Int
    ): Int {
        // Only itemCount and previousIndex reach the result, along with the value read from
        // OooO0Oo; the layout size, item size, content padding and index are ignored.
        val m = (value as OooOOO_2).OooO0Oo.value as androidx.compose.material3.carousel.o00O0O
        return o000oOoO_2.OooO0o0(
            m, itemCount, previousIndex
        )
    }

    /**
     * Before the entry is stored in the held WeakMemoryCache, coil.util.OooO00o_2.OooO00o computes
     * the fourth argument from the bitmap.
     */
    fun OooOOO0(key: MemoryCacheKey, bitmap: Bitmap, extras: Map<String, Any>) {
        (value as WeakMemoryCache).OooOO0O(key, bitmap, extras, coil.util.OooO00o_2.OooO00o(bitmap))
    }

    fun accept(obj: Any, obj2: Any) {
        // value must be the request, obj the client whose getService() is a ServiceProxy, and obj2
        // the task completion source that the TaskResultCallback binder wraps; each wrong type
        // fails its cast.
        val request = value as ParcelableRequest
        val client: BaseServiceClient = obj as ServiceClient
        val taskCompletionSource = obj2 as com.google.android.gms.tasks.OooO0O0_2<Any?>
        val callback = TaskResultCallback(taskCompletionSource)
        val proxy: com.google.android.gms.internal.common.OooO00o_2 = client.getService() as ServiceProxy

        // Obtain a new Parcel object for the IPC transaction.
        val obtain: Parcel = Parcel.obtain()

        // The interface token goes first and the other fields follow in this order, because the
        // receiving side reads them back in the same sequence.
        obtain.writeInterfaceToken(proxy.OooO0oO)

        // Touches the parcel helper so its static state is initialized.
        ParcelHelper.marker

        // Mark the first section of the request that represents the binder.
        obtain.writeStrongBinder(callback)

        // Mark the second section of the request that represents the parcelable argument.
        obtain.writeInt(1)
        // Flags 0 write the request as an ordinary argument, not as a return value.
        request.writeToParcel(obtain, 0)

        // Now, actually transact the request.
        proxy.OooOOOo(obtain, 1)
    }

    fun OooOo00(bitmap: Bitmap) {
    }

    /**
     * The bitmap is 1 pixel wide and half of i tall, rounded up; at two bytes per RGB_565 pixel, i
     * = 5 gives a 1 by 3 bitmap of 6 bytes. Each bitmap is recorded in the held set so that
     * release can drop it again.
     */
    fun get(i: Int): Bitmap {
        return Bitmap.createBitmap(1, ceil(i / 2.0).toInt(), Bitmap.Config.RGB_565).apply {
            (value as MutableSet<Any>).add(this)
        }
    }

    fun OooOOOO(completer: OooOOO0_2<Any>): Any {
        // Hands OooO_2.OooO0o0 the message shown and the result of testing that chain.o0OoOo0 is
        // still null, then stores the completer and returns a label naming the chain.
        val chain = value as androidx.camera.core.impl.utils.futures.OooO0O0_2<Any>
        OooO_2.OooO0o0(
            "The result can only set once!",
            chain.o0OoOo0 == null
        )
        chain.o0OoOo0 = completer
        return "FutureChain[$chain]"
    }

    fun OooOOOo(): String {
        return (value as androidx.sqlite.driver.OooO0OO_2).o0OoOo0
    }

    fun OooOOo0(
        supportSQLiteProgram: SupportSQLiteProgram
    ) {
        // Bind indices start at 1, so slot 0 of the type array is skipped; each type code picks
        // its own bind call and value array, and any other code binds nothing. For example, types
        // [0, 3, 5] bind index 1 from o00o0O[1] through oo000o, where !! throws
        // NullPointerException on null, and pass index 2 alone to OooOO0o.
        val query = value as androidx.sqlite.driver.OooO0OO_2
        val length = query.o00O0O.size
        for (i2 in 1 until length) {
            when (query.o00O0O[i2]) {
                1 -> supportSQLiteProgram.OooOO0(i2, query.o00Oo0[i2])
                // Code 2 passes the value before the index, the reverse of the other calls.
                2 -> supportSQLiteProgram.o0000O00(query.o00Ooo[i2], i2)
                3 -> supportSQLiteProgram.oo000o(i2, query.o00o0O[i2]!!)
                4 -> supportSQLiteProgram.o00000O0(i2, query.o00ooo[i2]!!)
                5 -> supportSQLiteProgram.OooOO0o(i2)
            }
        }
    }

    fun OooOOoo(i: Int): ResourceReference<Bitmap>? {
        return ((value as FrameCacheProvider).bitmapFrameCache as BitmapFrameCache).OooO0OO(i)
    }

    fun OooOo0(multiFactory: com.bumptech.glide.load.model.o0OOO0o_2): ModelLoader<Any, Any> {
        // The factory argument is ignored; every call wraps the same held OooOO0O_2 in a new
        // CachingModelLoader.
        return CachingModelLoader(value as OooOO0O_2<Any, Any>)
    }


// --- was lines 515-518: constructors and members of kinds other than 16 (AgreementActivity); describeProperties stays for the BLE helper that calls it

            else -> {
                (value as QrCodeScanner).onScanResult(null)
            }

// --- was lines 525-570: constructors and members of kinds other than 16 (AgreementActivity); describeProperties stays for the BLE helper that calls it

    fun release(bitmap: Bitmap) {
        (value as MutableSet<Any>).remove(bitmap)
        // The bitmap leaves the identity set filled by get before it is recycled, so the set keeps
        // no reference to a recycled bitmap.
        bitmap.recycle()
    }

    fun toJson(obj: Any?): String {
        // Encoding writes into this StringWriter; on an IOException the text written up to that
        // point is returned and no error reaches the caller.
        val stringWriter = StringWriter()
        try {
            val holder = value as JsonEncoderConfig
            JsonEncoderContext(
                stringWriter,
                holder.objectEncoders,
                holder.valueEncoders,
                holder.fallbackEncoder,
                holder.ignoreNullValues
            ).apply {
                writeValue(obj)
                close()
                jsonWriter.flush()
            }
        } catch (e: IOException) {
        }
        return stringWriter.toString()
    }

    fun createLoadingState(): State<Boolean> {
        val emojiCompat = OooOo_2.OooO00o()
        // When OooO0OO() reports 1, a fixed true state is returned and nothing is registered;
        // otherwise a mutable false state is handed, with this holder, to an OooOO0_2 registered
        // through OooO0oo.
        if (emojiCompat.OooO0OO() == 1) {
            return OooOOOO_2(true)
        }
        val state = androidx.compose.runtime.OooO0O0_2.OooOO0O(false)
        emojiCompat.OooO0oo(androidx.compose.ui.text.platform.OooOO0_2(state, this))
        return state
    }


// --- was lines 604-711: constructors and members of kinds other than 16 (AgreementActivity); describeProperties stays for the BLE helper that calls it

    fun resolveTypeVariable(
        variable: TypeVariable<*>,
        resolver: com.google.common.reflect.OooOO0_2
    ): Type {
        // A mapped variable resolves through the resolver's OooO0O0. An unmapped variable with no
        // bounds comes back as it is; for one with bounds, the bounds are resolved and a new
        // variable is built from its declaration, name and resolved bounds, unless
        // o0ooOOo_2.OooO00o is set and the bounds came back equal, in which case the original is
        // returned.
        val type = (value as ImmutableMap<Any, Type>)[com.google.common.reflect.OooOO0O_2(variable)]
        if (type == null) {
            val bounds = variable.bounds
            if (bounds.size != 0) {
                val types = com.google.common.reflect.OooOOOO_2(resolver).OooO0OO(bounds)
                if (!com.google.common.reflect.o0ooOOo_2.OooO00o || !Arrays.equals(bounds, types)) {
                    return com.google.common.reflect.oo0o0Oo_2.OooO0o0(
                        variable.genericDeclaration,
                        variable.name,
                        types
                    )
                }
            }
            return variable
        }
        return com.google.common.reflect.OooOOOO_2(resolver).OooO0O0(type)
    }

    fun OooO00o(i: Int) {
    }

    fun registerEventListener(
        listener: AppMeasurementSdk.OnEventListener
    ) {
        val sdk = value as o000Oo0_2
        val wrapper: o000O0o_2
        // The duplicate check and the insertion share one lock on the listener list, so two
        // threads cannot add the same listener twice; a listener already present only logs a
        // warning.
        synchronized(sdk.OooO0o0) {
            for (i in 0 until sdk.OooO0o0.size) {
                if (listener == (sdk.OooO0o0[i] as Pair<*, *>).first) {
                    Log.w(sdk.OooO00o, "OnEventListener already registered.")
                    return
                }
            }
            wrapper = o000O0o_2(listener)
            sdk.OooO0o0.add(Pair(listener, wrapper))
        }
        // Registration is tried on the calling thread when OooO0oo is set; the listed exception
        // types fall through to the queued attempt below, and any other exception propagates.
        if (sdk.OooO0oo != null) {
            try {
                sdk.OooO0oo.registerOnMeasurementEventListener(wrapper)
                return
            } catch (e: Exception) {
                when (e) {
                    is RemoteException, is BadParcelableException, is IllegalArgumentException,
                    is IllegalStateException, is NetworkOnMainThreadException, is NullPointerException,
                    is SecurityException, is UnsupportedOperationException -> Log.w(
                        sdk.OooO00o,
                        "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                    )

                    else -> throw e
                }
            }
        }
        // Reached when OooO0oo is null or the direct attempt failed with a listed exception; the
        // wrapper is handed to sdk.OooO0O0 inside an o000O00O_2.
        sdk.OooO0O0(o000O00O_2(sdk, wrapper, 3))
    }

    @Synchronized
    fun clearStorage() {
        // Works only on a kind 0 holder whose value is the SignInStorage; the holder's monitor and
        // the storage's own lock are both held, and apply() only schedules the write to disk.
        val storage = value as SignInStorage
        val lock: ReentrantLock = storage.lock
        lock.lock()
        try {
            storage.preferences.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    companion object {

        @JvmField
        var instance: MultiTypeHolder? = null

        @Synchronized
        @JvmStatic
        fun getInstance(context: Context): MultiTypeHolder {
            // Keeps the application context, so the singleton holds no caller such as an Activity.
            val applicationContext = context.applicationContext
            synchronized(MultiTypeHolder::class.java) {
                // Only the first call builds the holder through the Context constructor (kind 0);
                // later calls return that holder even when a different context is passed.
                return instance ?: run {
                    MultiTypeHolder(context = applicationContext)
                        .also { instance = it }
                }
            }
        }
    }

// --- was lines 136-168: describeProperties (RxAndroidBle characteristic helper; only the library grab-bag bouncycastle/jcajce/util/OooO00o_2.java calls it)
    fun describeProperties(i: Int): String {
        // Each flag from the held array (the kind 29 table) that is set in i appends its name and
        // a space, in array order. For example, i = 18 sets 2 and 16 and gives "[ READ NOTIFY ]",
        // i = 0 gives "[ ]", and bits not in the array, such as 128, are ignored.
        val sb = StringBuilder("[ ")
        for (property in value as IntArray) {
            if (i and property != 0) {
                val str: String = when (property) {
                    2 -> "READ"
                    8 -> "WRITE"
                    4 -> "WRITE_NO_RESPONSE"
                    64 -> "SIGNED_WRITE"
                    32 -> "INDICATE"
                    1 -> "BROADCAST"
                    16 -> "NOTIFY"
                    0 -> ""
                    else -> {
                        BleLog.log(6, null, "Unknown property specified (%d)", property)
                        androidx.camera.camera2.internal.OooOO0O_2.OooO0oo(
                            property,
                            " -> check android.bluetooth.BluetoothGattCharacteristic)",
                            StringBuilder("UNKNOWN (")
                        )
                    }
                }

                sb.append(str)
                sb.append(" ")
            }
        }
        return sb.append("]").toString()
    }
