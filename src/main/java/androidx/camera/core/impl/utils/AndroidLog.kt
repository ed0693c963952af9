package androidx.camera.core.impl.utils

import android.util.Log
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import java.text.MessageFormat

/**
 * The app's static log calls: a tag, a message (or a {0}-style pattern with its arguments) and
 * optionally a throwable, written to the Android log at the level each name stands for.
 */
object AndroidLog {
    @JvmStatic
    fun info(tag: String?, msg: String?) {
        Log.i(tag, msg.orEmpty())
    }

    @JvmStatic
    fun debug(tag: String?, msg: String?) {
        Log.d(tag, msg.orEmpty())
    }

    @JvmStatic
    fun warn(tag: String?, msg: String?) {
        Log.w(tag, msg.orEmpty())
    }

    @JvmStatic
    fun error(tag: String?, msg: String?) {
        Log.e(tag, msg.orEmpty())
    }

    /** Error with the throwable that caused it. */
    @JvmStatic
    fun error(tag: String?, msg: String?, tr: Throwable?) {
        Log.e(tag, msg.orEmpty(), tr)
    }

    /** Error made of the throwable alone. */
    @JvmStatic
    fun error(tag: String?, tr: Throwable?) {
        Log.e(tag, tr?.message.orEmpty(), tr)
    }

    /** Warning made of the throwable alone. */
    @JvmStatic
    fun warn(tag: String?, tr: Throwable?) {
        Log.w(tag, tr)
    }

    /** Debug, from a MessageFormat pattern and its arguments. */
    @JvmStatic
    fun debugFormat(tag: String?, pattern: String?, args: Array<Any?>?) {
        Log.d(tag, format(pattern, args))
    }

    /** Debug, from a MessageFormat pattern and its arguments, with a throwable. */
    @JvmStatic
    fun debugFormat(tag: String?, pattern: String?, args: Array<Any?>?, tr: Throwable?) {
        Log.d(tag, format(pattern, args), tr)
    }

    /** Error raised in [method], with a MessageFormat message, its arguments and the throwable. */
    @JvmStatic
    fun errorFormat(tag: String?, method: String?, pattern: String?, args: Array<Any?>?, tr: Throwable?) {
        Log.e(tag, "$method: " + format(pattern, args), tr)
    }

    /** Debug with the throwable that came with it. */
    @JvmStatic
    fun debug(tag: String?, msg: String?, tr: Throwable?) {
        Log.d(tag, msg.orEmpty(), tr)
    }

    /** The throwable's stack trace as text; empty for null. */
    @JvmStatic
    fun stackTrace(tr: Throwable?): String = Log.getStackTraceString(tr)

    private fun format(pattern: String?, args: Array<Any?>?): String =
        if (pattern == null) "" else if (args.isNullOrEmpty()) pattern else MessageFormat.format(pattern, *args)

    /**
     * The 600×600 QR matrix of raw bytes: each byte is one ISO-8859-1 character, so the code's byte
     * mode carries them unchanged.
     */
    @JvmStatic
    fun encodeLatin1QrCode(contents: ByteArray, format: BarcodeFormat, hints: Map<EncodeHintType, Any>): BitMatrix {
        val allHints = HashMap<EncodeHintType, Any>(hints)
        allHints[EncodeHintType.CHARACTER_SET] = "ISO-8859-1"
        return MultiFormatWriter().encode(String(contents, Charsets.ISO_8859_1), format, 600, 600, allHints)
    }
}
