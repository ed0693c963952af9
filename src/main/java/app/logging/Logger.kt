/*
 * Java-callable aliases that forward each tagged log call to Logger2, plus an error reply for
 * React Native callbacks. Each alias adds nothing of its own: the level, the default tag and the
 * stack-trace text are decided by Logger2.
 */
package app.logging

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback

/** Tagged logging of the device and plugin code, written through Logger2. */
object Logger {
    @JvmStatic fun d(tag: String?, message: Any?) = Logger2.d(tag, message)
    @JvmStatic fun debug(tag: String?, message: Any?) = Logger2.debug(tag, message)
    /**
     * Without a tag, Logger2 writes under its default tag.
     */
    @JvmStatic fun debug(message: Any?) = Logger2.d(message)
    @JvmStatic fun logDebug(tag: String?, message: Any?) = Logger2.logDebug(tag, message)
    @JvmStatic fun i(tag: String?, message: Any?) = Logger2.i(tag, message)
    @JvmStatic fun info(tag: String?, message: Any?) = Logger2.info(tag, message)
    @JvmStatic fun log(tag: String?, message: Any?) = Logger2.log(tag, message)
    @JvmStatic fun logInfo(tag: String?, message: Any?) = Logger2.logInfo(tag, message)
    @JvmStatic fun w(tag: String?, message: Any?) = Logger2.w(tag, message)
    @JvmStatic fun warn(tag: String?, message: Any?) = Logger2.warn(tag, message)
    /**
     * logWarn and warn write the same WARN line.
     */
    @JvmStatic fun logWarn(tag: String?, message: Any?) = Logger2.warn(tag, message)
    @JvmStatic fun e(tag: String?, message: Any?) = Logger2.e(tag, message)
    @JvmStatic fun error(tag: String?, message: Any?) = Logger2.error(tag, message)
    @JvmStatic fun error(tag: String?, message: Any?, tr: Throwable?) = Logger2.error(tag, message, tr)
    @JvmStatic fun logError(tag: String?, message: Any?) = Logger2.logError(tag, message)
    /**
     * These three-argument forms all go to Logger2.error, so the message is followed by the stack
     * trace of tr.
     */
    @JvmStatic fun e(tag: String?, message: Any?, tr: Throwable?) = Logger2.error(tag, message, tr)
    @JvmStatic fun logThrowable(tag: String?, message: Any?, tr: Throwable?) = Logger2.error(tag, message, tr)

    /** Answers a JS callback with an error: false first, then a map holding the error text. */
    @JvmStatic
    fun callbackError(error: String, callback: Callback) {
        val map = Arguments.createMap()
        map.putString("error", error)
        // A failure of invoke is only logged under tag Logger, so callbackError never throws from
        // the reply itself.
        try {
            callback.invoke(false, map)
        } catch (e: Exception) {
            Logger2.e("Logger", "callbackError failed: " + e.message)
        }
    }
}
