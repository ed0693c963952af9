/*
 * Static methods, callable from Java, in front of Logger2: each passes its tag and message, plus
 * the throwable in the three-argument error, to the Logger2 method of the same name.
 */
package logging

import app.logging.Logger2

/** Tagged app log, written through Logger2. */
object AppLog {
    @JvmStatic fun d(tag: String?, message: Any?) = Logger2.d(tag, message)
    @JvmStatic fun i(tag: String?, message: Any?) = Logger2.i(tag, message)
    @JvmStatic fun info(tag: String?, message: Any?) = Logger2.info(tag, message)
    @JvmStatic fun log(tag: String?, message: Any?) = Logger2.log(tag, message)
    @JvmStatic fun w(tag: String?, message: Any?) = Logger2.w(tag, message)
    @JvmStatic fun warn(tag: String?, message: Any?) = Logger2.warn(tag, message)
    @JvmStatic fun e(tag: String?, message: Any?) = Logger2.e(tag, message)
    @JvmStatic fun e(tag: String?, message: Any?, tr: Throwable?) = Logger2.e(tag, message, tr)
}
