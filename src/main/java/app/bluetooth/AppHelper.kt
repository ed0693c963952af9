/*
 * Gathers, packs, encrypts and uploads app log files, and also holds several unrelated framework
 * callbacks and static helpers. collectLogFiles builds a map from group name to files, taking the
 * "android" group from the rrlog directory and the other groups from each name's data logs
 * directory. zipLogFiles or zipLogsByGroup writes those files into a timestamped archive inside
 * the log directory. packLogBundle turns a file into a ".bundle" holding an RSA-encrypted random
 * AES key followed by the AES-encrypted LZ4 copy, and uploadBundleLog hands a file's URI and size
 * to RemoteMisc. blurBitmap reads the shared renderScript field, so that field must be set before
 * any blur.
 */
package app.bluetooth

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View

import androidx.camera.camera2.internal.OooOO0O_2
import androidx.camera.core.impl.OooO0o_2
import androidx.core.content.FileProvider
import androidx.room.Room


import com.facebook.internal.LogFileFilter
import com.facebook.yoga.YogaMeasureFunction
import com.facebook.yoga.YogaMeasureMode
import com.google.crypto.tink.subtle.EngineWrapper
import com.zenreno.internal.common.util.Base642
import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.appwidget.data.DeviceWidgetDataBase
import com.zenreno.smart.log.util.LogUploadUtil.LogUploadCallback
import com.zenreno.smart.refactor.usecase.FieldComparator
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.sdk.api.ICommonCallback
import com.zenreno.smart.widget.qrcodescan.core.MultiModeDispatcher


import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

import java.io.BufferedInputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.spec.X509EncodedKeySpec
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import java.util.logging.Level
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.spec.SecretKeySpec

import kotlin.jvm.internal.Ref

import app.crypto2.DilithiumPolyCodec
import app.remote.RemoteMisc
import app.upload.LogPreUrlCallback
import app.upload.RandomTokenHolder
import app.upload.RsaKeyHolder
import app.upload.ZipFileDescriptor
import app.util2.AppUtils
import app.util3.DataUtils
import android.view.inputmethod.InputConnection as BatchEditor
import com.facebook.yoga.YogaNode as YogaMeasureNode
import io.reactivex.Observable as RxObservable

import okhttp3.OkHttpClient

import org.greenrobot.eventbus.Logger


/**
 * One object serves as an Rx transformer, SDK callback, Yoga measure function, Tink key-factory
 * engine and EventBus logger. Its instance methods are also the lock owner for
 * getDeviceWidgetDatabase and the context passed into LogPreUrlCallback.
 */
class AppHelper(@JvmField val type: Int) : ObservableTransformer<Any?, Any?>, ICommonCallback,
    YogaMeasureFunction, EngineWrapper<Any>, Logger {

    fun OooO() {}

    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Any {
        if (provider == null) {
            return KeyFactory.getInstance(algorithm)
        }
        return KeyFactory.getInstance(algorithm, provider)
    }

    /**
     * Returns this without storing the argument, so chained calls compile and continue but the
     * value has no effect here; OooO0OO, OooO0oo and OooOO0O behave the same way.
     */
    fun OooO0O0(color: Int): AppHelper {
        return this
    }

    fun OooO0OO(enabled: Boolean): AppHelper {
        return this
    }

    override fun onError2(code: Int, message: String?) {}

    /**
     * Level.OFF is dropped; any other level is mapped to an Android priority and logged under the
     * "EventBus" tag, with the throwable's stack trace added after a newline.
     * Log.getStackTraceString returns an empty string for a null throwable, so a missing exception
     * adds nothing after the message.
     */
    override fun log(level: Level, message: String, e: Throwable?) {
        if (level != Level.OFF) {
            Log.println(
                AppHelper.toAndroidLogPriority(level), "EventBus",
                OooOO0O_2.OooOo0O(message, "\n").append(Log.getStackTraceString(e)).toString()
            )
        }
    }

    fun OooO0oo(enabled: Boolean): AppHelper {
        return this
    }

    fun OooOO0(canvas: Canvas): Boolean {
        return true
    }

    fun OooOO0O(radius: Float): AppHelper {
        return this
    }

    /**
     * Every measurement request fails, so any Yoga node given this function must already have a
     * fixed width and height from its style.
     */
    override fun measure(
        node: YogaMeasureNode,
        width: Float,
        widthMode: YogaMeasureMode,
        height: Float,
        heightMode: YogaMeasureMode
    ): Long {
        throw IllegalStateException("SurfaceView should have explicit width and height set")
    }

    override fun onSuccess() {}

    /**
     * Same mapping as the three-argument overload, but without a stack trace.
     */
    override fun log(level: Level, message: String) {
        if (level != Level.OFF) {
            Log.println(AppHelper.toAndroidLogPriority(level), "EventBus", message)
        }
    }

    /**
     * Identity transformer: compose() with it leaves the stream unchanged.
     */
    override fun apply(upstream: RxObservable<Any?>): ObservableSource<Any?> {
        return upstream
    }

    companion object {
        @JvmField var instance: AppHelper? = null
        /**
         * Must be initialised before blurBitmap runs; that method dereferences it with !! and
         * throws otherwise.
         */
        @JvmField var renderScript: RenderScript? = null

        /**
         * Coordinates are view-local and both edges are inclusive, so for a 100-pixel-wide view
         * any x from 0 to 100 counts as inside.
         */
        @JvmStatic
        fun isPointInView(x: Float, y: Float, view: View): Boolean {
            return 0.0f <= x && x <= view.width && 0.0f <= y && y <= view.height
        }

        @JvmStatic
        fun deleteFile(helper: AppHelper?, path: String?) {
            try {
                val localPath = if (path!!.startsWith("file://")) {
                    path.substring(7)
                } else {
                    path
                }
                val file = File(localPath)
                if (file.exists()) {
                    file.delete()
                }
            } catch (e: Exception) {}
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {}
            }
        }

        // Feeds the event to the tracker in raw screen coordinates.
        @JvmStatic
        fun addTrackedMovement(tracker: VelocityTracker, event: MotionEvent) {
            // The offset is raw minus local, for example rawX 300 and x 100 give 200.
            val offsetX = event.rawX - event.x
            val offsetY = event.rawY - event.y
            event.offsetLocation(offsetX, offsetY)
            tracker.addMovement(event)
            // Shifting back restores the caller's event, so later handlers still see view-local
            // coordinates.
            event.offsetLocation(-offsetX, -offsetY)
        }

        // Searches the base and split APKs for lib/<abi>/<libraryName>.
        @JvmStatic
        fun findLibraryEntry(context: Context, abis: Array<String?>, libraryName: String): MultiModeDispatcher? {
            // The base APK is placed at index 0 and the split APKs after it, so the base APK is
            // searched first.
            val sourceDirs: Array<String?>
            val applicationInfo: ApplicationInfo = context.getApplicationInfo()
            val splitSourceDirs = applicationInfo.splitSourceDirs
            if (splitSourceDirs != null && splitSourceDirs.isNotEmpty()) {
                sourceDirs = arrayOfNulls(splitSourceDirs.size + 1)
                splitSourceDirs.copyInto(sourceDirs, 1)
                sourceDirs[0] = applicationInfo.sourceDir
            } else {
                sourceDirs = arrayOf<String?>(applicationInfo.sourceDir)
            }
            var file: ZipFile? = null
            for (sourceDir in sourceDirs) {
                file = null
                // Each APK is opened up to five times, retrying only on IOException; if every
                // attempt fails that APK is skipped.
                for (attempt in 0 until 5) {
                    try {
                        file = ZipFile(File(sourceDir), ZipFile.OPEN_READ)
                        break
                    } catch (e: IOException) {
                    }
                }
                if (file != null) {
                    for (attempt in 0 until 5) {
                        // ABIs are tried in the order given, so the first entry in abis that has
                        // the library wins.
                        for (abi in abis) {
                            val separator = File.separatorChar
                            val entryName = "lib" + separator + abi + separator + libraryName
                            DilithiumPolyCodec.logFormat("Looking for %s in APK %s...", entryName, sourceDir)
                            val entry = file.getEntry(entryName)
                            if (entry != null) {
                                val dispatcher = MultiModeDispatcher(27, false)
                                dispatcher.primary = file
                                dispatcher.secondary = entry
                                // The ZipFile is returned open inside the dispatcher, so whoever
                                // receives it owns closing it; only APKs without a match are
                                // closed here.
                                return dispatcher
                            }
                        }
                    }
                    try {
                        file.close()
                    } catch (e: IOException) {
                    }
                }
            }
            // Null means no APK had the library under any of the given ABIs.
            return null
        }

        @JvmStatic
        fun blurBitmap(bitmap: Bitmap, radius: Int) {
            // Blurs in place: the bitmap is copied into an input allocation, blurred into a second
            // allocation of the same type, then copied back. ScriptIntrinsicBlur accepts radii
            // only above 0 and up to 25, so other values throw from setRadius.
            val rs = renderScript!!
            val allocation = Allocation.createFromBitmap(rs, bitmap)
            val allocation2 = Allocation.createTyped(rs, allocation.type)
            val blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            val blurRadius = radius.toFloat()
            try {
                blur.setRadius(blurRadius)
                blur.setInput(allocation)
                blur.forEach(allocation2)
                allocation2.copyTo(bitmap)
            } finally {
                allocation.destroy()
                allocation2.destroy()
                blur.destroy()
            }
        }

        @JvmStatic
        fun toAndroidLogPriority(level: Level): Int {
            val intValue = level.intValue()
            if (intValue < 800) {
                if (intValue < 500) {
                    return 2
                }
                return 3
            }
            if (intValue < 900) {
                return 4
            }
            if (intValue < 1000) {
                return 5
            }
            return 6
        }

        @JvmStatic
        fun buildZipFileName(): String {
            return OooO0o_2.concat2(
                SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(Date()), ".zip"
            )
        }

        // Bundle layout: the RSA-encrypted AES key followed by the AES-encrypted LZ4 data.
        @JvmStatic
        fun packLogBundle(filePath: String): String {
            // A missing input file returns an empty string, and so does a failure in the RSA or
            // AES stage. Success returns the path of the ".bundle" file written next to the input.
            val file: File = File(filePath)
            if (file.exists()) {
                val path = file.path
                val lz4Path = OooO0o_2.concat2(path, ".lz4")
                val aesPath = OooO0o_2.concat2(path, ".aes")
                val bundlePath = OooO0o_2.concat2(path, ".bundle")
                val lz4File: File = File(lz4Path)
                DataUtils.compressLz4File(file, lz4File)
                val uuid = UUID.randomUUID().toString()
                // A random UUID without its four dashes is 32 hex characters, so its UTF-8 bytes
                // form a 32-byte key and AES runs with a 256-bit key.
                val aesKey = uuid.replace("-", "")
                val storedKey = RsaKeyHolder.publicKey
                val key = KeyFactory.getInstance("RSA").generatePublic(
                    X509EncodedKeySpec(Base642.decode("MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEA4ydEtz+T/h3k0xBwedLJ+IhIvhxhLgD+IG01CT3kh9/5GhEHbKeu9Nl0PQobFm66wDWg3LQ0jfwr/zIJAqib0boVXWRRkbM/6CB70CLw6cKd7oVH9KOcJwFaDNZuzcIWQDvccTxqj5+rkl+5bLNCB8dVBPSRh0ELgqQ0vvlsA4i7oSfF+UPCB7yqok6cpdT82l5p7qmI9F/RqLMvP7wtM1j7Ust9fE0NnBOnkIUDHwRH+30fcL23R9Okvi4S6RNYujY62a3L99JTG/uZ+3fHuvDSIYlVxjUihUaKv1aMNBiE9s3xTPDHA+4c6NQgyNTXkcWtZQoe++dYEpz8YMq+cPDU9ShmpbXMkkw2MpH6BoaAAJskHyNl1armmmZqI+ZmgUC3AOGvRbGjFLv2Y6w8NFPY/cyUDo3yIt6C8qYq5AR25/6ciq2JBkLGnpY1GlxRouNwDaYPNoT3ulDBhe/6AIxBWSXSw3pmsQVYI3h8GwpPnjXX58KTHCO/E/Lgkl+XQ4fqURQHxryY3fbwoBPhQtcCIhK6e4UgOcL4f3jryJg5T67yUHl5ikn1YYcG487ZfYB44MwWmXk1fUv98rTWotBFSHQv9mjUfP6cU6WCntTBvS6JrGmkvI13NY3b9/nr2bNsfn2D1iZ12ljgBQDh2YY2nZlIKLyLew341VlmPMsCAwEAAQ==")))
                var rsaEncryptData: ByteArray? = null
                try {
                    val rsaCipher = Cipher.getInstance("RSA/None/PKCS1Padding")
                    rsaCipher.init(Cipher.ENCRYPT_MODE, key)
                    val bytes = aesKey.toByteArray(Charsets.UTF_8)
                    // PKCS#1 output is as long as the RSA modulus, so a reader can split the
                    // bundle at that fixed length to get the encrypted key.
                    rsaEncryptData = rsaCipher.doFinal(bytes)
                } catch (e: Exception) {
                    // Only the LZ4 copy exists at this point, so it is the only file removed.
                    lz4File.delete()
                    return ""
                }
                val aesFile = File(aesPath)
                val tokenValue = RandomTokenHolder.defaultValue
                var cipherOutputStream: CipherOutputStream? = null
                var bufferedInputStream: BufferedInputStream? = null
                try {
                    val cipher = Cipher.getInstance("AES/ECB/NoPadding")
                    cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(aesKey.toByteArray(Charsets.UTF_8), "AES"))
                    cipherOutputStream = CipherOutputStream(FileOutputStream(aesFile), cipher)
                    bufferedInputStream = BufferedInputStream(FileInputStream(lz4File))
                    // 1024 is a multiple of 16, so rounding a read up to a whole block never
                    // exceeds the buffer; the largest short read, 1023, rounds to 1024.
                    val buffer = ByteArray(1024)
                    while (true) {
                        val read = bufferedInputStream.read(buffer)
                        if (read == -1) {
                            break
                        }
                        // NoPadding needs whole 16-byte blocks, so a short tail is rounded up.
                        val remainder = read % 16
                        if (remainder == 0) {
                            cipherOutputStream.write(buffer, 0, read)
                        } else {
                            // For example, a read of 1000 leaves a remainder of 8, so 1008 bytes
                            // are written.
                            cipherOutputStream.write(buffer, 0, (16 - remainder) + read)
                        }
                    }
                    bufferedInputStream.close()
                    cipherOutputStream.close()
                } catch (e: Exception) {
                    Log.d("Security", "文件转化失败 $e")
                    // Streams may be null if Cipher setup failed; closeQuietly ignores nulls. Both
                    // intermediate files are removed so no partial output remains.
                    closeQuietly(bufferedInputStream)
                    closeQuietly(cipherOutputStream)
                    lz4File.delete()
                    aesFile.delete()
                    return ""
                }
                lz4File.delete()
                val bundleFile = File(bundlePath)
                val fileInputStream = FileInputStream(aesFile)
                val fileOutputStream = FileOutputStream(bundleFile)
                val buffer2 = ByteArray(1024)
                try {
                    // Never null here, because the RSA failure path has already returned.
                    fileOutputStream.write(rsaEncryptData!!)
                    while (true) {
                        val read = fileInputStream.read(buffer2)
                        if (read == -1) {
                            break
                        }
                        fileOutputStream.write(buffer2, 0, read)
                    }
                    fileInputStream.close()
                    fileOutputStream.close()
                } catch (e: Exception) {
                } finally {
                    closeQuietly(fileInputStream)
                    closeQuietly(fileOutputStream)
                }
                // Both the AES file and the source are removed after the copy, so the source file
                // remains only when an earlier stage returned an empty string.
                aesFile.delete()
                file.delete()
                return bundlePath
            }
            return ""
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createFileWithParents(path: String): File {
            // The path must name a parent directory; for a bare file name getParentFile returns
            // null and the next line throws. An existing file is returned as it is, and the
            // results of mkdirs and createNewFile are not checked.
            val file = File(path)
            val parentFile = file.getParentFile()
            if (!parentFile.exists()) {
                parentFile.mkdirs()
            }
            if (!file.exists()) {
                file.createNewFile()
            }
            return file
        }

        @JvmStatic
        fun zipLogFiles(list: ArrayList<File>): ZipFileDescriptor? {
            val logDir = getLogDir()
            val fName = buildZipFileName()
            val fPath = OooO0o_2.concat3(logDir, File.separator, fName)
            // Both empty checks run before createFileWithParents, so an empty list never leaves an
            // archive file behind.
            if (list.isEmpty()) {
                return null
            }
            val list2 = list.toList()
            if (list2.isEmpty()) {
                return null
            }
            val file: File = createFileWithParents(fPath)
            val buffer = ByteArray(1024)
            var zipOutputStream: ZipOutputStream? = null
            var fileInputStream: FileInputStream? = null
            try {
                zipOutputStream = ZipOutputStream(FileOutputStream(file))
                for (item in list2) {
                    val logFile = item as File
                    // Files that vanished since they were collected are skipped without an entry.
                    if (logFile.exists()) {
                        // Entries are flat, named only by the file name. Two files with the same
                        // name make ZipOutputStream throw a duplicate-entry exception, which ends
                        // in the null return below.
                        zipOutputStream.putNextEntry(ZipEntry(logFile.getName()))
                        fileInputStream = FileInputStream(logFile)
                        while (true) {
                            val read = fileInputStream.read(buffer)
                            if (read <= 0) {
                                break
                            }
                            zipOutputStream.write(buffer, 0, read)
                        }
                        fileInputStream.close()
                        zipOutputStream.closeEntry()
                    }
                }
                if (fileInputStream != null) {
                    fileInputStream.close()
                }
                zipOutputStream.close()
                return ZipFileDescriptor(fPath, fName)
            } catch (e: Exception) {
                if (fileInputStream != null) {
                    fileInputStream.close()
                }
                if (zipOutputStream != null) {
                    zipOutputStream.close()
                }
                return null
            } catch (e: Throwable) {
                if (fileInputStream != null) {
                    fileInputStream.close()
                }
                if (zipOutputStream != null) {
                    zipOutputStream.close()
                }
                throw e
            }
        }

        @JvmStatic
        fun collectLogFiles(
            startTime: Long,
            endTime: Long,
            names: List<String>
        ): HashMap<String, ArrayList<File>> {
            // The "android" key is present whenever the log directory has files, even if the time
            // window then selects none. Other keys appear only for names whose directory has
            // files.
            val map = HashMap<String, ArrayList<File>>()
            val logDir = getLogDir()
            val listFiles = File(logDir).listFiles(LogFileFilter(12))
            if (listFiles != null && listFiles.isNotEmpty()) {
                if (listFiles.size > 1) {
                    listFiles.sortWith(FieldComparator(7))
                }
                map["android"] = ArrayList<File>()
                // The window applies only when 1 <= startTime <= endTime; a zero, negative or
                // reversed range takes every listed file.
                if (1 <= startTime && startTime <= endTime) {
                    for (file in listFiles) {
                        val name = file.getName()
                        val baseName = name.substringBefore(".")
                        try {
                            // The number is taken from the base name after its first 7 characters,
                            // for example "abcdefg12345.log" gives 12345. A file is kept when that
                            // number is positive and at most endTime and its lastModified is at or
                            // after startTime. Short or non-numeric names throw and are skipped.
                            val parseLong = baseName.substring(7).toLong()
                            if (parseLong > 0 && file.lastModified() >= startTime && parseLong <= endTime) {
                                val arrayList = map["android"]
                                if (arrayList != null) {
                                    arrayList.add(file)
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                } else {
                    val arrayList2 = map["android"]
                    if (arrayList2 != null) {
                        arrayList2.addAll(listFiles)
                    }
                }
            }
            for (name in names) {
                val dataFiles = File(getLogDataDir(name)).listFiles(LogFileFilter(13))
                if (dataFiles != null && dataFiles.isNotEmpty()) {
                    if (dataFiles.size > 1) {
                        dataFiles.sortWith(FieldComparator(8))
                    }
                    val arrayList3 = ArrayList<File>()
                    // A name equal to "android" replaces the list built above.
                    map[name] = arrayList3
                    if (1 <= startTime && startTime <= endTime) {
                        for (file2 in dataFiles) {
                            val lastModified = file2.lastModified()
                            // Data files are filtered by lastModified alone, inclusive at both
                            // ends.
                            if (startTime <= lastModified && lastModified <= endTime) {
                                val arrayList4 = map[name]
                                if (arrayList4 != null) {
                                    arrayList4.add(file2)
                                }
                            }
                        }
                    } else {
                        val arrayList5 = map[name]
                        if (arrayList5 != null) {
                            arrayList5.addAll(dataFiles)
                        }
                    }
                }
            }
            return map
        }

        @JvmStatic
        fun getLogDir(): String {
            // Resolves to "rrlog" under the current host's internal files directory. zipLogFiles
            // and zipLogsByGroup also write their archives here.
            return OooO0o_2.concat3(
                ActivityDisplayUtil.getCurrentHost().getFilesDir().getAbsolutePath(),
                File.separator,
                "rrlog"
            )
        }

        @JvmStatic
        fun getLogDataDir(name: String?): String {
            val absolutePath = ActivityDisplayUtil.getCurrentHost().getFilesDir().getAbsolutePath()
            val separator = File.separator
            return OooOO0O_2.OooOOo0(
                StringBuilder().append(absolutePath).append(separator).append("data").append(separator).append(name), separator, "logs"
            )
        }

        @JvmStatic
        fun zipLogsByGroup(map: HashMap<String, ArrayList<File>>): ZipFileDescriptor? {
            val logDir = getLogDir()
            val fName = buildZipFileName()
            val fPath = OooO0o_2.concat3(logDir, File.separator, fName)
            if (map.isEmpty()) {
                return null
            }
            val file: File = createFileWithParents(fPath)
            val buffer = ByteArray(1024)
            var zipOutputStream: ZipOutputStream? = null
            var fileInputStream: FileInputStream? = null
            try {
                zipOutputStream = ZipOutputStream(FileOutputStream(file))
                for ((key, value) in map) {
                    for (logFile in value) {
                        if (logFile.exists()) {
                            zipOutputStream.putNextEntry(ZipEntry("$key/${logFile.getName()}"))
                            fileInputStream = FileInputStream(logFile)
                            while (true) {
                                val read = fileInputStream.read(buffer)
                                if (read <= 0) {
                                    break
                                }
                                zipOutputStream.write(buffer, 0, read)
                            }
                            fileInputStream.close()
                            zipOutputStream.closeEntry()
                        }
                    }
                }
                if (fileInputStream != null) {
                    fileInputStream.close()
                }
                zipOutputStream.close()
                return ZipFileDescriptor(fPath, fName)
            } catch (e: Exception) {
                if (fileInputStream != null) {
                    fileInputStream.close()
                }
                if (zipOutputStream != null) {
                    zipOutputStream.close()
                }
                return null
            } catch (e: Throwable) {
                if (fileInputStream != null) {
                    fileInputStream.close()
                }
                if (zipOutputStream != null) {
                    zipOutputStream.close()
                }
                throw e
            }
        }

        // Deletes around the cursor; with inCodePoints the lengths count code points,
        // and the range is widened to cover any span it touches.
        @JvmStatic
        fun deleteEmojiAware(
            editor: BatchEditor?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            var start: Int
            var end: Int
            // Negative lengths, a missing editable or a selection that is not a single caret all
            // return false without deleting anything.
            if (editable == null || beforeLength < 0 || afterLength < 0) {
                return false
            }
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }
            // Worked example: text "a😀" with the caret at 3 and beforeLength 1. Index 2 is a low
            // surrogate and sets the waiting flag, index 1 is its high surrogate and uses up the
            // count, so start becomes 1.
            if (inCodePoints) {
                var remaining = Math.max(beforeLength, 0)
                val length = editable.length
                start = -1
                if (selectionStart >= 0 && length >= selectionStart && remaining >= 0) {
                    var waitingHighSurrogate = false
                    var index = selectionStart
                    while (true) {
                        if (remaining == 0) {
                            start = index
                            break
                        }
                        index--
                        if (index < 0) {
                            // Running past the start with counts left clamps to 0, unless the walk
                            // stopped between a low surrogate and its high half. In that case
                            // start stays -1 and the call returns false.
                            start = if (waitingHighSurrogate) -1 else 0
                            break
                        }
                        val charAt = editable[index]
                        if (waitingHighSurrogate) {
                            if (!Character.isHighSurrogate(charAt)) {
                                // An unpaired surrogate breaks out with start still -1, so
                                // malformed text is never deleted here.
                                break
                            }
                            remaining--
                            waitingHighSurrogate = false
                        } else if (!Character.isSurrogate(charAt)) {
                            remaining--
                        } else if (Character.isHighSurrogate(charAt)) {
                            break
                        } else {
                            waitingHighSurrogate = true
                        }
                    }
                }
                var remaining2 = Math.max(afterLength, 0)
                val length2 = editable.length
                end = -1
                if (selectionEnd >= 0 && length2 >= selectionEnd && remaining2 >= 0) {
                    var waitingLowSurrogate = false
                    var index = selectionEnd
                    while (true) {
                        if (remaining2 == 0) {
                            end = index
                            break
                        }
                        // Reaching the end of the text with counts left clamps to the text length,
                        // unless a high surrogate is still waiting for its low half.
                        if (index >= length2) {
                            if (!waitingLowSurrogate) {
                                end = length2
                            }
                            break
                        }
                        val charAt2 = editable[index]
                        if (waitingLowSurrogate) {
                            if (!Character.isLowSurrogate(charAt2)) {
                                break
                            }
                            remaining2--
                            index++
                            waitingLowSurrogate = false
                        } else if (!Character.isSurrogate(charAt2)) {
                            remaining2--
                            index++
                        } else if (Character.isLowSurrogate(charAt2)) {
                            break
                        } else {
                            index++
                            waitingLowSurrogate = true
                        }
                    }
                }
                if (start == -1 || end == -1) {
                    return false
                }
            } else {
                // In UTF-16 mode the range is simply clamped to the text bounds; surrogate pairs
                // are not checked.
                start = Math.max(selectionStart - beforeLength, 0)
                end = Math.min(selectionEnd + afterLength, editable.length)
            }
            val spans = editable.getSpans(start, end, androidx.emoji2.text.EmojiSpan::class.java)
            // Deletion happens only when at least one EmojiSpan overlaps the range; otherwise the
            // method returns false and the text is unchanged.
            if (spans != null && spans.isNotEmpty()) {
                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    start = Math.min(spanStart, start)
                    end = Math.max(spanEnd, end)
                }
                val deleteStart = Math.max(start, 0)
                val deleteEnd = Math.min(end, editable.length)
                // The editor must be non-null whenever a span is found. The batch edit delivers
                // the delete as one update.
                editor!!.beginBatchEdit()
                editable.delete(deleteStart, deleteEnd)
                editor.endBatchEdit()
                return true
            }
            return false
        }
    }

    fun destroy() {}

    /**
     * Double-checked creation: a fast unlocked read, then a second read under the lock, so only
     * one Room instance is built among callers that lock on the same AppHelper.
     */
    fun getDeviceWidgetDatabase(context: Context): DeviceWidgetDataBase? {
        var database: DeviceWidgetDataBase? = DeviceWidgetDataBase.instance
        if (database == null) {
            synchronized(this) {
                database = DeviceWidgetDataBase.instance
                if (database == null) {
                    // The application context is used so the cached database does not hold on to
                    // an Activity passed in by the caller.
                    val applicationContext = context.applicationContext
                    val builder = Room.databaseBuilder(
                        applicationContext,
                        DeviceWidgetDataBase::class.java,
                        "appwidget_device.db"
                    )
                    // Permits queries on the main thread.
                    builder.allowMainThreadQueries()
                    // no migration required; a downgrade also rebuilds the database
                    builder.fallbackToDestructiveMigration()
                    val build = builder.build() as DeviceWidgetDataBase
                    database = build
                    DeviceWidgetDataBase.instance = build
                }
            }
        }
        return database
    }

    fun uploadBundleLog(filePath: String, fileName: String?, callback: LogUploadCallback?) {
        try {
            val contentResolver = ActivityDisplayUtil.getCurrentHost().getContentResolver()
            val okHttpClient = OkHttpClient()
            // Any path without a colon is treated as a local file and wrapped in a FileProvider
            // content URI; the file must sit under a path that provider exposes. Anything with a
            // colon is parsed as a URI as it is.
            val uri: Uri = if (!filePath.contains(":")) {
                FileProvider.getUriForFile(ActivityDisplayUtil.getCurrentHost(), "com.zenreno.smart.fileprovider", File(filePath))
            } else {
                Uri.parse(filePath)
            }
            // The descriptor is opened only to read its size and is closed at once.
            val descriptor: ParcelFileDescriptor? = contentResolver.openFileDescriptor(uri, "r")
            val fileSize: Long? = descriptor?.statSize
            descriptor?.close()
            // A missing descriptor (null) or an unknown size (-1) reports error 104 before any
            // upload starts.
            if (fileSize == null || fileSize == -1L) {
                callback!!.onError3(104)
                return
            }
            val nameRef = Ref.ObjectRef<String?>()
            nameRef.element = fileName
            // An empty or null name falls back to the URI's path.
            if (TextUtils.isEmpty(fileName)) {
                nameRef.element = uri.path
            }
            val deviceId = AppUtils.getDeviceId()
            val eventBus = SdkUtils.eventBus
            val remote = RemoteMisc.INSTANCE
            val uploadName = nameRef.element
            // The upload timestamp is in whole seconds.
            val timestamp = System.currentTimeMillis() / 1000
            // The callback must be non-null: its !! here, and in the catch below, throws
            // otherwise.
            val preUrlCallback = LogPreUrlCallback(callback!!, this, filePath, uri, nameRef as Ref.ObjectRef<String>, fileSize, okHttpClient, deviceId)
            remote.uploadLog(deviceId, uploadName, timestamp, preUrlCallback)
        } catch (e: Exception) {
            callback!!.onError3(105)
            GeneralUtils.logMessage("uploadBundleLog error: ", e.message ?: "", "LogUploadUtil")
        }
    }
}
