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
object OooO0o_2 {
    /** Info. */
    @JvmStatic
    fun OooOOoo(tag: String?, msg: String?) {
        Log.i(tag, msg.orEmpty())
    }

    /** Info. */
    @JvmStatic
    fun OooO0oO(tag: String?, msg: String?) {
        Log.i(tag, msg.orEmpty())
    }

    /** Debug. */
    @JvmStatic
    fun OooOoo0(tag: String?, msg: String?) {
        Log.d(tag, msg.orEmpty())
    }

    /** Warning. */
    @JvmStatic
    fun Oooo00o(tag: String?, msg: String?) {
        Log.w(tag, msg.orEmpty())
    }

    /** Error. */
    @JvmStatic
    fun OooO(tag: String?, msg: String?) {
        Log.e(tag, msg.orEmpty())
    }

    /** Error with the throwable that caused it. */
    @JvmStatic
    fun OooOO0O(tag: String?, msg: String?, tr: Throwable?) {
        Log.e(tag, msg.orEmpty(), tr)
    }

    /** Error with the throwable that caused it. */
    @JvmStatic
    fun Oooo0(tag: String?, msg: String?, tr: Throwable?) {
        Log.e(tag, msg.orEmpty(), tr)
    }

    /** Error made of the throwable alone. */
    @JvmStatic
    fun OooOO0o(tag: String?, tr: Throwable?) {
        Log.e(tag, tr?.message.orEmpty(), tr)
    }

    /** Warning made of the throwable alone. */
    @JvmStatic
    fun Oooo00O(tag: String?, tr: Throwable?) {
        Log.w(tag, tr)
    }

    /** Debug, from a MessageFormat pattern and its arguments. */
    @JvmStatic
    fun OooOooo(tag: String?, pattern: String?, args: Array<Any?>?) {
        Log.d(tag, format(pattern, args))
    }

    /** Debug, from a MessageFormat pattern and its arguments, with a throwable. */
    @JvmStatic
    fun Oooo000(tag: String?, pattern: String?, args: Array<Any?>?, tr: Throwable?) {
        Log.d(tag, format(pattern, args), tr)
    }

    /** Error raised in [method], with a MessageFormat message, its arguments and the throwable. */
    @JvmStatic
    fun OooOO0(tag: String?, method: String?, pattern: String?, args: Array<Any?>?, tr: Throwable?) {
        Log.e(tag, "$method: " + format(pattern, args), tr)
    }

    /** Debug with the throwable that came with it. */
    @JvmStatic
    fun OooOooO(tag: String?, msg: String?, tr: Throwable?) {
        Log.d(tag, msg.orEmpty(), tr)
    }

    /** The throwable's stack trace as text; empty for null. */
    @JvmStatic
    fun OooOOOo(tr: Throwable?): String = Log.getStackTraceString(tr)

    private fun format(pattern: String?, args: Array<Any?>?): String =
        if (pattern == null) "" else if (args.isNullOrEmpty()) pattern else MessageFormat.format(pattern, *args)

    /**
     * The 600×600 QR matrix of raw bytes: each byte is one ISO-8859-1 character, so the code's byte
     * mode carries them unchanged.
     */
    @JvmStatic
    fun OooOOO0(contents: ByteArray, format: BarcodeFormat, hints: Map<EncodeHintType, Any>): BitMatrix {
        val allHints = HashMap<EncodeHintType, Any>(hints)
        allHints[EncodeHintType.CHARACTER_SET] = "ISO-8859-1"
        return MultiFormatWriter().encode(String(contents, Charsets.ISO_8859_1), format, 600, 600, allHints)
    }
}
