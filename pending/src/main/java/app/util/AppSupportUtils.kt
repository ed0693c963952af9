package app.util

import android.bluetooth.BluetoothGatt
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler
import androidx.recyclerview.widget.o000OOo0_2
import app.buffer.BufferHandle
import app.buffer.BufferReference
import app.cache.CacheEntry
import app.cache.CacheKey
import app.loader.StreamModelLoader
import app.log.LogUtil
import app.logging.Logger
import app.util2.AgreementInfo
import app.util2.MapPayload
import app.util3.ClientCallbacks
import app.util3.DataUtils
import app.util4.ItemDialogFragment
import app.util4.MapClearAction
import app.util5.ClassBlocklist
import bleshadow.dagger.internal.Factory
import coil.memory.WeakMemoryCache
import com.badlogic.gdx.Preferences
import com.badlogic.gdx.backends.android.GdxNativeLoader
import com.badlogic.gdx.backends.android.surfaceview.ResolutionStrategy
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.OooOo_2
import com.bumptech.glide.load.model.o0OOO0o_2
import com.bumptech.glide.util.pool.FactoryPools
import com.facebook.common.references.CloseableReference
import com.facebook.fresco.animation.drawable.AnimationListener
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.systrace.FrescoSystrace
import com.facebook.internal.InstallReferrerUtil
import com.facebook.soloader.SoLoaderDSONotFoundError
import com.facebook.soloader.SoLoaderULError
import com.facebook.soloader.nativeloader.NativeLoaderDelegate
import com.facebook.soloader.o000oOoO_2
import com.facebook.soloader.o00oO0o_2
import com.facebook.soloader.recovery.RecoveryStrategy
import com.getkeepsafe.relinker.ReLinker
import com.google.android.datatransport.runtime.time.Clock
import com.google.android.gms.common.internal.PendingResultUtil
import com.google.android.gms.tasks.Continuation
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy
import com.google.firebase.events.EventHandler
import com.polidea.rxandroidble2.RxBleCustomOperation
import com.polidea.rxandroidble2.internal.connection.o00000O0_2
import com.polidea.rxandroidble2.internal.serialization.RxBleThreadFactory
import io.reactivex.ObservableSource
import io.reactivex.internal.operators.observable.o000O0Oo_2
import io.reactivex.internal.operators.observable.o000OOo_2
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import java.util.zip.ZipFile

class AppSupportUtils :
    WeakMemoryCache,
    GdxNativeLoader,
    Preferences,
    ResolutionStrategy,
    RxBleCustomOperation,
    ModelLoaderFactory,
    FactoryPools.Factory,
    InstallReferrerUtil.Callback,
    SimpleProgressiveJpegConfig.DynamicValueConfig,
    CloseableReference.LeakHandler,
    AnimationListener,
    FrescoSystrace.Systrace,
    NativeLoaderDelegate,
    RecoveryStrategy,
    ReLinker.LibraryInstaller,
    Clock,
    PendingResultUtil.ResultConverter,
    EventHandler,
    Continuation,
    StackTraceTrimmingStrategy,
    com.google.firebase.installations.time.Clock,
    CorruptionHandler,
    Factory {
    companion object {
        @JvmStatic
        var instance: AppSupportUtils? = null

        @JvmStatic
        fun shortenUri(uri: Uri): String {
            val uriString = uri.toString()
            // The first 30 characters are kept and "..." is appended, so the result is at most 33
            // characters. A 40-character URI becomes its first 30 characters plus "...".
            return if (uriString.length > 30) "${uriString.substring(0, 30)}..."
            else uriString
        }

        @JvmStatic
        fun checkRequestLevel(request: com.facebook.imagepipeline.request.OooO0OO_2) {
            // Requests whose lowest permitted level is at or below the encoded memory cache return
            // early; only others reach the call below.
            if (request.lowestPermittedRequestLevel
                    .value <= ImageRequest.RequestLevel.ENCODED_MEMORY_CACHE.value) {
                return
            }
            okio.OooO00o_2.OooO0o0()
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            // Null is ignored and an IOException from close is swallowed; other exceptions still
            // propagate.
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                }
            }
        }

        @JvmStatic
        fun createSkuDetailsFactory(): ClientCallbacks? {
            // The billing classes and methods are looked up by name, and any one of them missing
            // yields null.
            val clazzSkuDetailsParams_ = DataUtils.loadClassSafely("com.android.billingclient.api.SkuDetailsParams")
            val clazzBuilder_ = DataUtils.loadClassSafely("com.android.billingclient.api.SkuDetailsParams\$Builder")
            if (clazzSkuDetailsParams_ != null && clazzBuilder_ != null) {
                val methodSkuDetailsParams_newBuilder_ = DataUtils.getMethodSafe(clazzSkuDetailsParams_, "newBuilder")
                val methodBuilder_setType_ = DataUtils.getMethodSafe(clazzBuilder_, "setType", String::class.java)
                val methodBuilder_setSkusList_ = DataUtils.getMethodSafe(clazzBuilder_, "setSkusList", List::class.java)
                val methodBuilder_build_ = DataUtils.getMethodSafe(clazzBuilder_, "build")
                if (methodSkuDetailsParams_newBuilder_ != null && methodBuilder_setType_ != null && methodBuilder_setSkusList_ != null && methodBuilder_build_ != null) {
                    val factory = ClientCallbacks(
                            clazzSkuDetailsParams_, clazzBuilder_,
                            methodSkuDetailsParams_newBuilder_, methodBuilder_setType_,
                            methodBuilder_setSkusList_, methodBuilder_build_,
                    )
                    // The shared instance is only touched while its class is not blocklisted; failures are reported.
                    if (!ClassBlocklist.blocked.contains(ClientCallbacks::class.java)) {
                        try {
                            ClientCallbacks.cachedInstance = factory
                        } catch (TThrowable: Throwable) {
                            ClassBlocklist.report(ClientCallbacks::class.java, TThrowable)
                        }
                    }

                    // The stored value is read back instead of returning factory, so a blocklisted
                    // class or a failing read yields null.
                    return if (!ClassBlocklist.blocked.contains(ClientCallbacks::class.java)) {
                        try {
                            ClientCallbacks.cachedInstance
                        } catch (TThrowable: Throwable) {
                            ClassBlocklist.report(ClientCallbacks::class.java, TThrowable)
                            null
                        }
                    } else {
                        null
                    }
                }
            }

            return null
        }

        @JvmStatic
        fun findNativeLibraryInApk(
            context: Context,
            supportedAbis_: Array<String>,
            soName_: String,
            logger: Logger,
        ): io.reactivex.internal.operators.single.OooO0o_2? {
            val apkPaths_ = getApkPaths(context)
            val length = apkPaths_.size
            var i = 0
            while (i < length) {
                val apkPath_ = apkPaths_[i]
                var zipFile_: ZipFile? = null
                var j = 0
                // Opening is tried up to 5 times and each IOException is swallowed. If every
                // attempt fails, this APK is skipped.
                while (j < 5) {
                    try {
                        zipFile_ = ZipFile(File(apkPath_),
                                ZipFile.OPEN_READ,
                        )
                        break
                    } catch (e: IOException) {
                    }
                    j++
                }

                if (zipFile_ != null) {
                    for (j in 0 until 5) {
                        var length2 = supportedAbis_.size
                        for (i2 in 0 until length2) {
                            // ABIs are tried in the given order, so the first listed ABI holding
                            // the library wins. With a '/' separator the entry looks like
                            // lib/arm64-v8a/ followed by soName.
                            val abi_ = String.format(
                                    "lib%s%s%s",
                                    File.separatorChar,
                                    supportedAbis_[i2],
                                    File.separatorChar,
                            )
                            logger.debug("Looking for %s in APK %s...", abi_ + soName_, apkPath_,
                            )
                            val zipEntry_ = zipFile_.getEntry(abi_ + soName_)
                            if (zipEntry_ != null) {
                                // On a hit the zip file is left open and handed over with its
                                // entry.
                                val result = io.reactivex.internal.operators.single.OooO0o_2(5)
                                result.o0OoOo0_3 = zipFile_
                                result.ooOO = zipEntry_
                                return result
                            }
                        }
                    }

                    // Only reached when no ABI held the library; the zip is closed before the next
                    // APK.
                    try {
                        zipFile_.close()
                    } catch (e: IOException) {
                    }
                }
                i++
            }

            // Null means no APK has the library under any listed ABI.
            return null
        }

        @JvmStatic
        fun getApkPaths(applicationInfo_: Context): Array<String> {
            val softReference_ = applicationInfo_.getApplicationInfo()
            val strings_ = softReference_.splitSourceDirs
            // With null or empty split dirs, only the base APK is searched.
            return if (strings_ != null && strings_.isNotEmpty()) {
                // The base APK comes first and the splits follow. copyOf sizes the array to splits
                // + 1, and arraycopy shifts the splits one slot right. For example, two splits
                // give [sourceDir, split0, split1].
                val copyOf_ = Arrays.copyOf(strings_,
                        strings_.size + 1)
                copyOf_[0] = softReference_.sourceDir
                System.arraycopy(strings_, 0, copyOf_, 1, strings_.size)
                copyOf_
            } else {
                arrayOf(softReference_.sourceDir)
            }
        }

        @JvmStatic
        fun buildTextBundle(
            action: MapClearAction?,
            viewContainingTextMap_: View,
            relativeView: View,
        ): Bundle {
            val bundle_ = Bundle()
            // A null action gives an empty bundle.
            if (action != null) {
                val list_ = Collections.unmodifiableList(action.parameters)
                var i = 0
                val j = list_.size
                while (i < j) {
                    val jsonObject_ = list_.get(i)
                    // A non-empty value is stored as given. Otherwise the first view on the path
                    // with non-empty text supplies it. A later parameter with the same name
                    // overwrites an earlier one.
                    if (jsonObject_.value != null && jsonObject_.value.isNotEmpty()) {
                        bundle_.putString(jsonObject_.name, jsonObject_.value)
                    } else if (jsonObject_.path.size > 0) {
                        // The pathType "relative" resolves the path from relativeView; any other
                        // type resolves it from viewContainingTextMap_.
                        val treeMap_ = if ("relative" == jsonObject_.pathType)
                            AgreementInfo.findViewsByPath(
                                relativeView,
                                jsonObject_.path,
                                0,
                                -1,
                                relativeView.javaClass.getSimpleName(),
                            )
                        else
                            AgreementInfo.findViewsByPath(
                                viewContainingTextMap_,
                                jsonObject_.path,
                                0,
                                -1,
                                viewContainingTextMap_.javaClass.getSimpleName(),
                            )
                        for (softReference_ in treeMap_) {
                            // Entries whose view is gone are skipped.
                            if (softReference_.getView() == null) continue
                            val string_ = ItemDialogFragment.getTextOfView(softReference_.getView())
                            if (string_.isNotEmpty()) {
                                bundle_.putString(jsonObject_.name, string_)
                                break
                            }
                        }
                    }
                    i++
                }

                return bundle_
            }

            return bundle_
        }

        @JvmStatic
        fun listLibraryAbis(context: Context, soName_: String): Array<String> {
            val separatorChar = File.separatorChar
            // Group 1 captures the single directory under lib that directly holds soName. For
            // example, lib/x86/libfoo.so yields x86.
            val compile_ = Pattern.compile(
                "lib" + separatorChar + "([^\\" + separatorChar + "]*)" + separatorChar + soName_,
            )
            // A set, so an ABI found in several APKs is listed once; the order of the result is
            // not fixed.
            val set_ = HashSet<String>()
            val apkPaths_ = getApkPaths(context)
            val length = apkPaths_.size
            for (i in 0 until length) {
                val ZipFile_: ZipFile
                try {
                    ZipFile_ = ZipFile(File(apkPaths_[i]),
                            ZipFile.OPEN_READ,
                    )
                } catch (e: IOException) {
                    // An APK that cannot be opened is skipped without retrying.
                    continue
                }
                val entries = ZipFile_.entries()
                while (entries.hasMoreElements()) {
                    val matcher = compile_.matcher(entries.nextElement().name)
                    if (matcher.matches()) {
                        set_.add(matcher.group(1))
                    }
                }
            }

            return set_.toTypedArray()
        }
    }

    /**
     * Only the sizes of the measure specs are used; their mode bits are dropped.
     */
    override fun OooO(i: Int, i2: Int): o000OOo0_2 {
        val size = android.view.View.MeasureSpec.getSize(i)
        val size2 = android.view.View.MeasureSpec.getSize(i2)
        val view = o000OOo0_2(size, size2,
                6)
        return view
    }

    override fun OooO00o(i: Int) {
    }

    /**
     * Always a miss.
     */
    override fun OooO0O0(key: CacheKey): CacheEntry? {
        return null
    }

    /**
     * Wall-clock time, which can jump when the system clock is changed.
     */
    override fun OooO0OO(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Monotonic time since boot, including deep sleep, so it suits measuring intervals.
     */
    override fun OooO0Oo(): Long {
        return SystemClock.elapsedRealtime()
    }

    override fun OooO0o(
        throwable: UnsatisfiedLinkError,
        sources: Array<o000oOoO_2>,
    ): Boolean {
        // Only SoLoader link errors that are not a missing DSO lead to reunpacking; anything else
        // returns false.
        if (throwable !is SoLoaderULError || throwable is SoLoaderDSONotFoundError) {
            return false
        }

        val str = throwable.soName
        Log.e(
                "SoLoader",
                "Reunpacking NonApk UnpackingSoSources due to " + throwable + if (str == null) "" else ", retrying for specific library $str",
        )

        for (source in sources) {
            if (source is o00oO0o_2) {
                val unpackingSource = source
                // Sources of this subtype are left untouched.
                if (unpackingSource !is com.facebook.soloader.OooO0OO_2) {
                    try {
                        Log.e("SoLoader", "Runpacking " + unpackingSource.OooO0OO())
                        unpackingSource.OooO0o0(2)
                    } catch (e2: Exception) {
                        Log.e(
                                "SoLoader",
                                "Encountered an exception while reunpacking " + unpackingSource.OooO0OO() + " for library " + str + ": ",
                                e2,
                        )
                        // The first source that fails stops the loop, and the remaining sources
                        // are not reunpacked.
                        return false
                    }
                }
            }
        }

        // Also true when no source was reunpacked.
        return true
    }

    override fun OooO0o0(
        libname: String,
    ): Boolean {
        // Any UnsatisfiedLinkError propagates, so true means the load succeeded.
        System.loadLibrary(libname)
        return true
    }

    override fun OooO0oO(clazz_: com.google.android.gms.tasks.OooO00o_2): Any? {
        // A failed check is logged with its error, and null is returned either way.
        if (!clazz_.OooO0oO()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", clazz_.OooO0Oo())
        }

        return null
    }

    /**
     * The corruption is rethrown unchanged, and no replacement data is produced.
     */
    override fun OooO0oo(ex: CorruptionException): Any? {
        try {
            throw ex
        } catch (throwable: Throwable) {
            throw throwable
        }
    }

    override fun OooOO0O(
        key: CacheKey,
        bitmap: Bitmap,
        map: Map<*, *>,
        i: Int,
    ) {
    }

    /**
     * Traces of at most 1024 frames come back as the same array. Longer ones keep the first 512
     * and the last 512 frames and drop the middle. For example, 3000 frames keep frames 0..511 and
     * 2488..2999.
     */
    override fun OooOO0o(tcs: Array<StackTraceElement>): Array<StackTraceElement> {
        val MAX_STACK_SIZE = 1024
        val MAX_HALF_SIZE = MAX_STACK_SIZE / 2
        return if (tcs.size <= MAX_STACK_SIZE) {
            tcs
        } else {
            val stackTrace = arrayOfNulls<StackTraceElement>(MAX_STACK_SIZE)
            System.arraycopy(tcs, 0, stackTrace, 0, MAX_HALF_SIZE)
            System.arraycopy(tcs, tcs.size - MAX_HALF_SIZE,
                    stackTrace, MAX_HALF_SIZE, MAX_HALF_SIZE)
            // Both copies together fill all 1024 slots, so the cast array holds no nulls.
            @Suppress("UNCHECKED_CAST")
            (stackTrace as Array<StackTraceElement>)
        }
    }

    fun createTimedOperation(
        gatt_: BluetoothGatt,
        connection: o00000O0_2,
        scheduler: o0OO0o0O.o00O0O,
    ): io.reactivex.internal.operators.observable.OooO0OO_2 {
        val operation = com.polidea.rxandroidble2.internal.operations.o00oO0o_2(gatt_,
                1)
        val observable = o000OOo_2(
                operation,
        )
        // The scheduler is null-checked before it is used to build the sources.
        io.reactivex.internal.functions.OooO0OO_2.OooO0O0(scheduler, "scheduler is null")
        val sources = arrayOf<ObservableSource>(
                o000O0Oo_2(observable, scheduler, 0).OooO0Oo(1L, TimeUnit.SECONDS, scheduler),
                connection.OooO0OO.OooO0OO,
        )
        return io.reactivex.internal.operators.observable.OooO0OO_2(0, sources, null)
    }

    override fun OooOOo(
        result: BufferHandle,
        sectionName_: Throwable,
    ) {
        val h = result.get()
        // Both identity hashes are logged in hex, with the held value's class name, or null when
        // it holds nothing.
        LogUtil.warnClassFormat(BufferReference::class.java, "Finalized without closing: %x %x (type = %s)",
                System.identityHashCode(this), System.identityHashCode(result), h?.javaClass?.name)
    }

    override fun OooOOoo(): Boolean {
        return false
    }

    override fun OooOo0(multiFactory: o0OOO0o_2): ModelLoader {
        return StreamModelLoader(multiFactory.OooO00o(OooOo_2::class.java,
                InputStream::class.java))
    }

    /**
     * Synchronized so two callers cannot each create and store their own MapPayload.
     */
    @Synchronized
    fun getSharedInstance(): MapPayload {
        var instance_: MapPayload? = null
        if (!ClassBlocklist.blocked.contains(MapPayload::class.java)) {
            try {
                instance_ = MapPayload.sharedInstance
            } catch (TThrowable: Throwable) {
                ClassBlocklist.report(MapPayload::class.java, TThrowable)
            }
        }

        // A new MapPayload is created only when none could be read.
        if (instance_ == null) {
            instance_ = MapPayload()
            if (!ClassBlocklist.blocked.contains(MapPayload::class.java)) {
                try {
                    MapPayload.sharedInstance = instance_
                } catch (TThrowable: Throwable) {
                    ClassBlocklist.report(MapPayload::class.java, TThrowable)
                }
            }
        }

        // The result is what the shared slot holds after the store; a null read makes the cast
        // throw.
        return (if (!ClassBlocklist.blocked.contains(MapPayload::class.java)) {
            try {
                MapPayload.sharedInstance
            } catch (TThrowable: Throwable) {
                ClassBlocklist.report(MapPayload::class.java, TThrowable)
                null
            }
        } else {
            null
        }) as MapPayload
    }

    /**
     * Each call returns a new, empty list.
     */
    override fun create(): Any {
        return ArrayList<Any?>()
    }

    override fun get(): Any {
        // Each call builds a new instance with its own RxBleThreadFactory.
        val factory = RxBleThreadFactory()
        return io.reactivex.internal.schedulers.o00oO0o_2(
                factory,
        )
    }
}
