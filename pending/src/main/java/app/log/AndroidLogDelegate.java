package app.log;

import android.util.Log;

import androidx.camera.camera2.internal.OooOO0O_2;

import com.facebook.common.logging.LoggingDelegate;

/**
 * LogUtil reaches println and printlnWithThrowable through INSTANCE, although both methods are
 * static.
 */
public final class AndroidLogDelegate implements LoggingDelegate {

    public static final AndroidLogDelegate INSTANCE = new AndroidLogDelegate();

    public static void println(int priority, String tag, String msg) {
        // Every tag gets the "unknown:" prefix, so the tag "Foo" logs as "unknown:Foo".
        Log.println(priority, "unknown:" + tag, msg);
    }

    /**
     * Logs the message followed by the throwable's stack trace under the prefixed tag.
     */
    public static void printlnWithThrowable(
            String tag,
            int level,
            String msg,
            Throwable throwable
    ) {
        // A null throwable leaves only msg followed by a trailing newline.
        String suffix = throwable == null ? "" : Log.getStackTraceString(throwable);
        StringBuilder sb = new StringBuilder();
        sb.append(msg);
        sb.append('\n');
        sb.append(suffix);
        String tagWithPrefix = OooOO0O_2.OooOO0O("unknown:", tag);
        Log.println(level, tagWithPrefix, sb.toString());
    }

    /**
     * WARN, ERROR and ASSERT pass; VERBOSE, DEBUG and INFO are always dropped.
     */
    public final boolean isLoggable(int level) {
        return level >= Log.WARN;
    }
}
