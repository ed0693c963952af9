/*
 * Groups unrelated helpers in one class that serves as a SoLoader recovery strategy, a Crashlytics
 * stack-trace trimmer and a pool factory. The companion's native-library helpers both search the
 * APK paths from getApkPaths, base APK first, for zip entries shaped lib/<abi>/<soName>.
 * findNativeLibraryInApk returns the still-open zip with its matching entry, while listLibraryAbis
 * closes every zip and keeps only the ABI names. The remaining instance methods are small adapters
 * for clocks, measure specs and logging, plus methods that return fixed values.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.datastore.core.CorruptionException
import com.badlogic.gdx.backends.android.surfaceview.ResolutionStrategy.MeasuredDimension
import com.facebook.common.references.SharedReference as BufferHandle
import com.facebook.common.references.CloseableReference as BufferReference
import coil.memory.MemoryCache.Value as CacheEntry
import coil.memory.MemoryCache.Key as CacheKey
import app.log.LogUtil
import mqtt.dedup.DeviceCache as Logger
import bleshadow.dagger.internal.Factory
import com.bumptech.glide.util.pool.FactoryPools
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.soloader.SoLoaderDSONotFoundError
import com.facebook.soloader.SoLoaderULError
import com.facebook.soloader.SoSource
import com.facebook.soloader.UnpackingSoSource
import com.facebook.soloader.recovery.RecoveryStrategy
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.util.Arrays
import java.util.regex.Pattern
import java.util.zip.ZipFile

class AppSupportUtils :
    RecoveryStrategy,
    StackTraceTrimmingStrategy,
    FactoryPools.Factory<Any> {
    companion object {
        @JvmStatic
        var instance: AppSupportUtils? = null

        /**
         * A uri of up to 30 characters is kept whole; a 40-character one becomes its first 30
         * characters plus "...", 33 in all.
         */
        @JvmStatic
        fun shortenUri(uri: Uri): String {
            val uriString = uri.toString()
            return if (uriString.length > 30) "${uriString.substring(0, 30)}..."
            else uriString
        }

        /**
         * Requests whose lowest permitted level has a value at or below ENCODED_MEMORY_CACHE's
         * return here; only higher values reach the call below.
         */
        @JvmStatic
        fun checkRequestLevel(request: ImageRequest) {
            if (request.lowestPermittedRequestLevel
                    .value <= ImageRequest.RequestLevel.ENCODED_MEMORY_CACHE.value) {
                return
            }
            okio.OooO00o_2.OooO0o0()
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                }
            }
        }

        /**
         * APKs are tried in getApkPaths order and ABIs in the order given; the first hit is
         * returned together with its open ZipFile, which then belongs to the result, and null
         * means no APK held soName_.
         */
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
                // Opening is tried up to five times with IOExceptions swallowed; if every attempt
                // fails, zipFile_ stays null and this APK is skipped.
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
                            // With '/' as the separator, ABI arm64-v8a and soName_ libfoo.so, the
                            // lookup is lib/arm64-v8a/libfoo.so.
                            val abi_ = String.format(
                                    "lib%s%s%s",
                                    File.separatorChar,
                                    supportedAbis_[i2],
                                    File.separatorChar,
                            )
                            logger.logFormat("Looking for %s in APK %s...", abi_ + soName_, apkPath_,
                            )
                            val zipEntry_ = zipFile_.getEntry(abi_ + soName_)
                            if (zipEntry_ != null) {
                                val result = io.reactivex.internal.operators.single.OooO0o_2(5)
                                result.o0OoOo0_3 = zipFile_
                                result.ooOO = zipEntry_
                                return result
                            }
                        }
                    }

                    // Reached only when no ABI matched, so the zip is closed here and close
                    // failures are ignored.
                    try {
                        zipFile_.close()
                    } catch (e: IOException) {
                    }
                }
                i++
            }

            return null
        }

        @JvmStatic
        fun getApkPaths(applicationInfo_: Context): Array<String> {
            val softReference_ = applicationInfo_.getApplicationInfo()
            val strings_ = softReference_.splitSourceDirs
            // With base.apk and splits [a.apk, b.apk] this gives [base.apk, a.apk, b.apk]; with no
            // splits only sourceDir is returned.
            return if (strings_ != null && strings_.isNotEmpty()) {
                // copyOf adds one slot; slot 0 is then overwritten with the base path and the
                // splits are shifted into slots 1 onward.
                val copyOf_ = Arrays.copyOf(strings_,
                        strings_.size + 1)
                copyOf_[0] = softReference_.sourceDir
                System.arraycopy(strings_, 0, copyOf_, 1, strings_.size)
                copyOf_
            } else {
                arrayOf(softReference_.sourceDir)
            }
        }

        /**
         * Returns distinct ABI names across all APKs; APKs that fail to open are skipped, and the
         * order follows the HashSet, not the APKs.
         */
        @JvmStatic
        fun listLibraryAbis(context: Context, soName_: String): Array<String> {
            val separatorChar = File.separatorChar
            // The group captures one segment without a separator, so lib/x86_64/libfoo.so yields
            // x86_64 while deeper paths do not match.
            val compile_ = Pattern.compile(
                "lib" + separatorChar + "([^\\" + separatorChar + "]*)" + separatorChar + soName_,
            )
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
                    continue
                }
                try {
                    val entries = ZipFile_.entries()
                    while (entries.hasMoreElements()) {
                        val matcher = compile_.matcher(entries.nextElement().name)
                        if (matcher.matches()) {
                            set_.add(matcher.group(1))
                        }
                    }
                } finally {
                    // Each opened APK is closed even if reading its entries throws.
                    closeQuietly(ZipFile_)
                }
            }

            return set_.toTypedArray()
        }
    }

    /**
     * Only the size part of each measure spec is kept and the mode is dropped.
     */
    fun OooO(i: Int, i2: Int): MeasuredDimension {
        val size = android.view.View.MeasureSpec.getSize(i)
        val size2 = android.view.View.MeasureSpec.getSize(i2)
        val view = MeasuredDimension(size, size2,
                )
        return view
    }

    fun OooO00o(i: Int) {
    }

    /**
     * No lookup happens, so every key misses.
     */
    fun OooO0O0(key: CacheKey): CacheEntry? {
        return null
    }

    fun OooO0OO(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Time since boot, including deep sleep, which only moves forward, unlike the wall clock
     * above.
     */
    fun OooO0Oo(): Long {
        return SystemClock.elapsedRealtime()
    }

    /**
     * Only a SoLoaderULError that is not SoLoaderDSONotFoundError is handled: each
     * UnpackingSoSource except BackupSoSource is prepared again with flag 2.
     */
    override fun recover(
        throwable: UnsatisfiedLinkError,
        sources: Array<SoSource>,
    ): Boolean {
        if (throwable !is SoLoaderULError || throwable is SoLoaderDSONotFoundError) {
            return false
        }

        val str = throwable.soName
        Log.e(
                "SoLoader",
                "Reunpacking NonApk UnpackingSoSources due to " + throwable + if (str == null) "" else ", retrying for specific library $str",
        )

        for (source in sources) {
            if (source is UnpackingSoSource) {
                val unpackingSource = source
                if (unpackingSource !is com.facebook.soloader.BackupSoSource) {
                    try {
                        Log.e("SoLoader", "Runpacking " + unpackingSource.name)
                        unpackingSource.prepare(2)
                    } catch (e2: Exception) {
                        Log.e(
                                "SoLoader",
                                "Encountered an exception while reunpacking " + unpackingSource.name + " for library " + str + ": ",
                                e2,
                        )
                        // The first failing source ends recovery, and later sources are not
                        // prepared again.
                        return false
                    }
                }
            }
        }

        // Also true when no source qualified, so true does not mean anything was unpacked again.
        return true
    }

    /**
     * System.loadLibrary throws UnsatisfiedLinkError on failure, so true is returned only after a
     * successful load.
     */
    fun OooO0o0(
        libname: String,
    ): Boolean {
        System.loadLibrary(libname)
        return true
    }

    /**
     * A failed task is logged with its exception; null is returned either way.
     */
    fun OooO0oO(clazz_: com.google.android.gms.tasks.Task<*>): Any? {
        if (!clazz_.isSuccessful) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", clazz_.exception)
        }

        return null
    }

    /**
     * Rethrows ex unchanged, so this never returns normally.
     */
    fun OooO0oo(ex: CorruptionException): Any? {
        try {
            throw ex
        } catch (throwable: Throwable) {
            throw throwable
        }
    }

    fun OooOO0O(
        key: CacheKey,
        bitmap: Bitmap,
        map: Map<*, *>,
        i: Int,
    ) {
    }

    /**
     * Up to 1024 frames come back as the same array; 1500 frames keep indices 0-511 and 988-1499.
     */
    override fun getTrimmedStackTrace(tcs: Array<StackTraceElement>): Array<StackTraceElement> {
        val MAX_STACK_SIZE = 1024
        val MAX_HALF_SIZE = MAX_STACK_SIZE / 2
        return if (tcs.size <= MAX_STACK_SIZE) {
            tcs
        } else {
            val stackTrace = arrayOfNulls<StackTraceElement>(MAX_STACK_SIZE)
            System.arraycopy(tcs, 0, stackTrace, 0, MAX_HALF_SIZE)
            System.arraycopy(tcs, tcs.size - MAX_HALF_SIZE,
                    stackTrace, MAX_HALF_SIZE, MAX_HALF_SIZE)
            // Both copies together fill all 1024 slots, so no element is null.
            @Suppress("UNCHECKED_CAST")
            (stackTrace as Array<StackTraceElement>)
        }
    }

    /**
     * The warning shows this object's and the reference's identity hashes in hex, plus the held
     * value's class name, or null when get returns null.
     */
    fun OooOOo(
        result: BufferHandle<*>,
        sectionName_: Throwable,
    ) {
        val h = result.get()
        LogUtil.warnClassFormat(BufferReference::class.java, "Finalized without closing: %x %x (type = %s)",
                System.identityHashCode(this), System.identityHashCode(result), h?.javaClass?.name)
    }

    fun OooOOoo(): Boolean {
        return false
    }

    /**
     * Each call returns a new empty list.
     */
    override fun create(): Any {
        return ArrayList<Any?>()
    }
}
