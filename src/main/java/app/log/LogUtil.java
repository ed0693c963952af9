/*
 * Static front over the shared AndroidLogDelegate. Each helper first asks isLoggable about its own
 * level and only then formats and emits, so String.format runs only for levels that pass. Since
 * isLoggable admits WARN and above, the verbose, debug and info helpers emit nothing while that
 * threshold holds. Tags come from the caller, from a class's simple name, or from the fixed
 * "LogUtil".
 */
package app.log;

import android.util.Log;

import com.facebook.imagepipeline.cache.BufferedDiskCache;

public abstract class LogUtil {

    public static final AndroidLogDelegate delegate = AndroidLogDelegate.INSTANCE;

    public static void error(String tag, String msg, Object... args) {
        if (delegate.isLoggable(Log.ERROR)) {
            // A null Locale makes String.format apply no localization, so numbers keep plain ASCII
            // digits and a dot separator on any device. For example, "%.1f" with 1.5 gives "1.5".
            String format = String.format(null, msg, args);
            delegate.println(Log.ERROR, tag, format);
        }
    }

    public static void debugObject(Object obj, String tag, String msg) {
        if (delegate.isLoggable(Log.DEBUG)) {
            // Wrapping obj in its own array makes it fill exactly one format specifier, even when
            // obj is itself an Object[].
            String format = String.format(null, msg, new Object[]{obj});
            delegate.println(Log.DEBUG, tag, format);
        }
    }

    public static void debug(String tag, String format) {
        if (delegate.isLoggable(Log.DEBUG)) {
            delegate.println(Log.DEBUG, tag, format);
        }
    }

    public static void debugPair(String tag, String msg, Object obj1, Object obj2) {
        if (delegate.isLoggable(Log.DEBUG)) {
            String format = String.format(null, msg, new Object[]{obj1, obj2});
            delegate.println(Log.DEBUG, tag, format);
        }
    }

    public static void errorClass(Class clazz, String format) {
        if (delegate.isLoggable(Log.ERROR)) {
            // The tag is the unqualified class name; for an anonymous class getSimpleName returns
            // an empty string.
            String simpleName = clazz.getSimpleName();
            delegate.println(Log.ERROR, simpleName, format);
        }
    }

    public static void errorClassFormat(Class clazz, String logFormatString, Object... args) {
        if (delegate.isLoggable(Log.ERROR)) {
            String simpleName = clazz.getSimpleName();
            String message = String.format(null, logFormatString, args);
            delegate.println(Log.ERROR, simpleName, message);
        }
    }

    public static void errorClassThrowable(Class clazz, String format, Throwable throwable) {
        if (delegate.isLoggable(Log.ERROR)) {
            String simpleName = clazz.getSimpleName();
            // The throwable may be null, which gives the message plus a trailing newline.
            delegate.printlnWithThrowable(simpleName, Log.ERROR, format, throwable);
        }
    }

    public static void errorMessage(String tag, String message) {
        if (delegate.isLoggable(Log.ERROR)) {
            delegate.println(Log.ERROR, tag, message);
        }
    }

    public static void errorThrowable(String tag, String message, Throwable throwable) {
        if (delegate.isLoggable(Log.ERROR)) {
            delegate.printlnWithThrowable(tag, Log.ERROR, message, throwable);
        }
    }

    public static void infoMessage(String tag, String message) {
        if (delegate.isLoggable(Log.INFO)) {
            delegate.println(Log.INFO, tag, message);
        }
    }

    public static void infoPair(String tag, String format, Integer first, Integer second) {
        if (delegate.isLoggable(Log.INFO)) {
            // Boxed Integers may be null; the Formatter prints "null" for a null argument instead
            // of throwing.
            String message = String.format(null, format, new Object[]{first, second});
            delegate.println(Log.INFO, tag, message);
        }
    }

    public static void infoTriple(String tag, String format, Integer first, Integer second, Integer third) {
        if (delegate.isLoggable(Log.INFO)) {
            String message = String.format(null, format, new Object[]{first, second, third});
            delegate.println(Log.INFO, tag, message);
        }
    }

    public static void verboseClassPair(Class clazz, String format, Object first, Object second) {
        if (delegate.isLoggable(Log.VERBOSE)) {
            String simpleName = clazz.getSimpleName();
            String message = String.format(null, format, new Object[]{first, second});
            delegate.println(Log.VERBOSE, simpleName, message);
        }
    }

    public static void infoFormat(String tag, String message, Object... args) {
        if (delegate.isLoggable(Log.INFO)) {
            String formatted = String.format(null, message, args);
            delegate.println(Log.INFO, tag, formatted);
        }
    }

    public static void verboseClassTriple(Class clazz, String format, Object first, Object second, Object third) {
        if (delegate.isLoggable(Log.VERBOSE)) {
            // The message is formatted before the class name is looked up; the inner check repeats
            // the outer one.
            String message = String.format(null, format, new Object[]{first, second, third});
            if (delegate.isLoggable(Log.VERBOSE)) {
                delegate.println(Log.VERBOSE, clazz.getSimpleName(), message);
            }
        }
    }

    /**
     * The argument order differs from the other class helpers: the object comes first, then the
     * class, then the format.
     */
    public static void verboseClassObject(Object obj, Class clazz, String format) {
        if (delegate.isLoggable(Log.VERBOSE)) {
            String simpleName = clazz.getSimpleName();
            String message = String.format(null, format, new Object[]{obj});
            delegate.println(Log.VERBOSE, simpleName, message);
        }
    }

    public static void warnClassException(Class clazz, String str, Exception e) {
        if (delegate.isLoggable(Log.WARN)) {
            String simpleName = clazz.getSimpleName();
            delegate.printlnWithThrowable(simpleName, Log.WARN, str, e);
        }
    }

    public static void warnClass(Class clazz, String warnMessage) {
        if (delegate.isLoggable(Log.WARN)) {
            String simpleName = clazz.getSimpleName();
            delegate.println(Log.WARN, simpleName, warnMessage);
        }
    }

    public static void warnClassFormat(Class clazz, String str, Object... objArr) {
        if (delegate.isLoggable(Log.WARN)) {
            String simpleName = clazz.getSimpleName();
            String format = String.format(null, str, objArr);
            delegate.println(Log.WARN, simpleName, format);
        }
    }

    public static void errorFormat(String tag, String message, Object... args) {
        if (delegate.isLoggable(Log.ERROR)) {
            String formatted = String.format(null, message, args);
            delegate.println(Log.ERROR, tag, formatted);
        }
    }

    public static void warnMessage(String tag, String str) {
        if (delegate.isLoggable(Log.WARN)) {
            delegate.println(Log.WARN, tag, str);
        }
    }

    /**
     * The tag always comes from BufferedDiskCache's simple name, never from the caller. The WARN check
     * runs here and again inside warnClassException.
     */
    public static void warnException(Exception exception, String format, Object... args) {
        if (delegate.isLoggable(Log.WARN)) {
            // The format runs here, and the BufferedDiskCache tag is then applied by
            // warnClassException.
            String message = String.format(null, format, args);
            warnClassException(BufferedDiskCache.class, message, exception);
        }
    }

    public static void warnThrowable(String tag, String message, Exception exception) {
        if (delegate.isLoggable(Log.WARN)) {
            delegate.printlnWithThrowable(tag, Log.WARN, message, exception);
        }
    }

    public static void warnFormat(String tag, String format, Object... objArr) {
        if (delegate.isLoggable(Log.WARN)) {
            String message = String.format(null, format, objArr);
            delegate.println(Log.WARN, tag, message);
        }
    }

    public static void log(String msg) {
        // Uses the fixed tag "LogUtil" at INFO level.
        log("LogUtil", msg);
    }

    public static void log(String tag, String msg) {
        if (delegate.isLoggable(Log.INFO)) {
            delegate.println(Log.INFO, tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        // Same as log(tag, msg): INFO level.
        log(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        if (delegate.isLoggable(Log.VERBOSE)) {
            delegate.println(Log.VERBOSE, tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (delegate.isLoggable(Log.WARN)) {
            delegate.println(Log.WARN, tag, msg);
        }
    }

    public static void warnException(String tag, Throwable throwable) {
        if (delegate.isLoggable(Log.WARN)) {
            // Only the stack trace is logged; no caller message goes with it.
            delegate.println(Log.WARN, tag, Log.getStackTraceString(throwable));
        }
    }

    public static void error(String tag, Throwable throwable) {
        if (delegate.isLoggable(Log.ERROR)) {
            delegate.println(Log.ERROR, tag, Log.getStackTraceString(throwable));
        }
    }

    public static void errorWithCause(String tag, String msg, Throwable throwable) {
        if (delegate.isLoggable(Log.ERROR)) {
            // Builds the same message, newline and trace layout as printlnWithThrowable, but emits
            // it through println.
            delegate.println(Log.ERROR, tag, msg + '\n' + Log.getStackTraceString(throwable));
        }
    }

    public static void printException(String tag, Throwable throwable) {
        // Alias of error(tag, throwable) at ERROR level.
        error(tag, throwable);
    }

    public static void printError(Throwable throwable) {
        // Same as error(tag, throwable) with the fixed "LogUtil" tag.
        error("LogUtil", throwable);
    }

    public static void reportError(String msg) {
        if (delegate.isLoggable(Log.ERROR)) {
            // Plain message at ERROR level under the fixed "LogUtil" tag.
            delegate.println(Log.ERROR, "LogUtil", msg);
        }
    }
}
