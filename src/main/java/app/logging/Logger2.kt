/*
 * Funnels every log alias into one writer that picks the Android log priority and falls back to a
 * fixed tag. It also gathers helpers the Java code calls statically: throwing checks, Hilt
 * view-model factory lookups and kotlinx.serialization conversions. The many names for one level
 * differ only in name; for example, d, logd, debug and logDebug all write the same DEBUG line.
 */
package app.logging

import android.util.Log
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable as nullableSerializer

/** The app's log front: every line goes to android.util.Log under its tag. */
object Logger2 {

    /**
     * Tag used whenever a caller passes null or calls a tagless overload such as d(message) or
     * error(message).
     */
    private const val DEFAULT_TAG = "SmartApp"

    private fun write(priority: Int, tag: String?, message: Any?, tr: Throwable? = null) {
        // Kotlin's toString on a null message gives the text null. With a throwable, the trace
        // follows on a new line, so error("Net", "fail", e) logs fail, a newline, then e's stack
        // trace.
        val text = if (tr == null) message.toString() else message.toString() + '\n' + Log.getStackTraceString(tr)
        Log.println(priority, tag ?: DEFAULT_TAG, text)
    }

    @JvmStatic fun verbose(tag: String?, message: Any?) = write(Log.VERBOSE, tag, message)

    @JvmStatic fun d(message: Any?) = write(Log.DEBUG, null, message)
    @JvmStatic fun d(tag: String?, message: Any?) = write(Log.DEBUG, tag, message)
    @JvmStatic fun logd(tag: String?, message: Any?) = write(Log.DEBUG, tag, message)
    @JvmStatic fun debug(tag: String?, message: Any?) = write(Log.DEBUG, tag, message)
    @JvmStatic fun logDebug(tag: String?, message: Any?) = write(Log.DEBUG, tag, message)
    /**
     * logTrace writes at VERBOSE, the same level as verbose.
     */
    @JvmStatic fun logTrace(tag: String?, message: Any?) = write(Log.VERBOSE, tag, message)

    @JvmStatic fun i(tag: String?, message: Any?) = write(Log.INFO, tag, message)
    @JvmStatic fun info(tag: String?, message: Any?) = write(Log.INFO, tag, message)
    @JvmStatic fun logInfo(tag: String?, message: Any?) = write(Log.INFO, tag, message)
    @JvmStatic fun log(message: Any?) = write(Log.INFO, null, message)
    @JvmStatic fun log(tag: String?, message: Any?) = write(Log.INFO, tag, message)
    @JvmStatic fun logMessage(tag: String?, message: Any?) = write(Log.INFO, tag, message)
    @JvmStatic fun print(tag: String?, message: Any?) = write(Log.INFO, tag, message)
    /**
     * log, logMessage, print and logRpc are all INFO.
     */
    @JvmStatic fun logRpc(tag: String?, message: Any?) = write(Log.INFO, tag, message)

    @JvmStatic fun w(tag: String?, message: Any?) = write(Log.WARN, tag, message)
    @JvmStatic fun warn(message: Any?) = write(Log.WARN, null, message)
    @JvmStatic fun warn(tag: String?, message: Any?) = write(Log.WARN, tag, message)
    @JvmStatic fun warn(tag: String?, message: Any?, tr: Throwable?) = write(Log.WARN, tag, message, tr)
    @JvmStatic fun logWarning(tag: String?, message: Any?) = write(Log.WARN, tag, message)

    @JvmStatic fun e(tag: String?, message: Any?) = write(Log.ERROR, tag, message)
    @JvmStatic fun e(tag: String?, message: Any?, tr: Throwable?) = write(Log.ERROR, tag, message, tr)
    @JvmStatic fun error(message: Any?) = write(Log.ERROR, null, message)
    @JvmStatic fun error(tag: String?, message: Any?) = write(Log.ERROR, tag, message)
    @JvmStatic fun error(tag: String?, message: Any?, tr: Throwable?) = write(Log.ERROR, tag, message, tr)
    @JvmStatic fun errorWithCause(tag: String?, message: Any?, tr: Throwable?) = write(Log.ERROR, tag, message, tr)
    /**
     * A Throwable passed as the message is split: its message becomes the text and its stack trace
     * is appended. For example, logError(IOException("x")) writes x and the trace under SmartApp;
     * other values are written by toString.
     */
    @JvmStatic fun logError(message: Any?) =
        if (message is Throwable) write(Log.ERROR, null, message.message, message) else write(Log.ERROR, null, message)
    @JvmStatic fun logError(tag: String?, message: Any?) = write(Log.ERROR, tag, message)
    @JvmStatic fun logError(tag: String?, message: Any?, tr: Throwable?) = write(Log.ERROR, tag, message, tr)
    /**
     * A null tr logs the text null with no trace, because both tr?.message and the trace check see
     * null.
     */
    @JvmStatic fun logException(tr: Throwable?) = write(Log.ERROR, null, tr?.message, tr)
    @JvmStatic fun logException(tag: String?, message: Any?, tr: Throwable?) = write(Log.ERROR, tag, message, tr)

    // Checks that failed: these throw.
    @JvmStatic fun fail(): Nothing = throw IllegalStateException()
    /**
     * The Nothing return type lets Kotlin callers use these as expressions that never complete,
     * for example after an elvis.
     */
    @JvmStatic fun fail(message: String?): Nothing = throw IllegalStateException(message)
    @JvmStatic fun failWithMessage(message: String?): Nothing = throw IllegalStateException(message)
    /**
     * IllegalStateException(cause) takes cause.toString() as its message, or null for a null
     * cause.
     */
    @JvmStatic fun failWithCause(cause: Throwable?): Nothing = throw IllegalStateException(cause)
    @JvmStatic fun failArgument(message: String?): Nothing = throw IllegalArgumentException(message)
    @JvmStatic fun throwArgumentError(message: String?): Nothing = throw IllegalArgumentException(message)
    @JvmStatic fun reportInvalidArgument(message: String?): Nothing = throw IllegalArgumentException(message)
    @JvmStatic fun throwStreamError(message: String?): Nothing = throw java.io.StreamCorruptedException(message)

    // Hilt view model factories of activities and fragments.
    @JvmStatic fun getActivityFactory(activity: ComponentActivity, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        DefaultViewModelFactories.getActivityFactory(activity, delegate)
    /**
     * Each activity alias returns exactly what getActivityFactory gives. wrapFactory and
     * wrapViewModelFactory are overloaded with the fragment forms below and are chosen by argument
     * type.
     */
    @JvmStatic fun getActivityViewModelFactory(activity: ComponentActivity, delegate: ViewModelProvider.Factory) =
        getActivityFactory(activity, delegate)
    @JvmStatic fun createViewModelFactory(activity: ComponentActivity, delegate: ViewModelProvider.Factory) =
        getActivityFactory(activity, delegate)
    @JvmStatic fun wrapFactory(activity: ComponentActivity, delegate: ViewModelProvider.Factory) =
        getActivityFactory(activity, delegate)
    @JvmStatic fun wrapViewModelFactory(activity: ComponentActivity, delegate: ViewModelProvider.Factory) =
        getActivityFactory(activity, delegate)
    @JvmStatic fun getFragmentFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(fragment, delegate)
    @JvmStatic fun getFragmentViewModelFactory(fragment: Fragment, delegate: ViewModelProvider.Factory) =
        getFragmentFactory(fragment, delegate)
    @JvmStatic fun wrapFactory(fragment: Fragment, delegate: ViewModelProvider.Factory) =
        getFragmentFactory(fragment, delegate)
    @JvmStatic fun wrapViewModelFactory(fragment: Fragment, delegate: ViewModelProvider.Factory) =
        getFragmentFactory(fragment, delegate)

    // Serializer helpers.
    @JvmStatic fun <T : Any> nullable(serializer: KSerializer<T>): KSerializer<T?> = serializer.nullableSerializer
    /**
     * A KSerializer already is a DeserializationStrategy, so this returns the same object typed as
     * its supertype; nullable above gives a serializer that also handles null values.
     */
    @JvmStatic fun <T> toStrategy(serializer: KSerializer<T>): DeserializationStrategy<T> = serializer
}
