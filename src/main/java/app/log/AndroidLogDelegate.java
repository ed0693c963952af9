/*
 * Sends log calls to android.util.Log and puts "unknown:" in front of every tag. Each
 * LoggingDelegate level method (v, d, i, w, e, wtf, log) hands off to one of two static helpers:
 * println for a plain message, or printlnWithThrowable when a throwable is passed. The helpers
 * filter nothing. Filtering happens only in isLoggable, which LogUtil calls, and it tests a fixed
 * WARN threshold rather than the stored minimum level.
 */
package app.log;

import android.util.Log;

import androidx.camera.camera2.internal.OooOO0O_2;

import com.facebook.common.logging.LoggingDelegate;

public final class AndroidLogDelegate implements LoggingDelegate {

    /**
     * Shared instance; LogUtil holds this same object as its delegate.
     */
    public static final AndroidLogDelegate INSTANCE = new AndroidLogDelegate();

    public static void println(int priority, String tag, String msg) {
        // No level check happens here, so any priority given reaches Log.println with the prefixed
        // tag.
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
        // A null throwable gives an empty suffix, so the output is the message followed by a
        // trailing newline.
        String suffix = throwable == null ? "" : Log.getStackTraceString(throwable);
        StringBuilder sb = new StringBuilder();
        sb.append(msg);
        sb.append('\n');
        sb.append(suffix);
        String tagWithPrefix = OooOO0O_2.OooOO0O("unknown:", tag);
        Log.println(level, tagWithPrefix, sb.toString());
    }

    public final boolean isLoggable(int level) {
        // Fixed threshold: with Log constants VERBOSE=2, DEBUG=3, INFO=4, WARN=5, ERROR=6 and
        // ASSERT=7, only 5, 6 and 7 return true. The value set through setMinimumLoggingLevel
        // plays no part.
        return level >= Log.WARN;
    }

    /**
     * Starts at WARN. Only the setter and getter below read or write it.
     */
    private int minimumLevel = Log.WARN;

    @Override
    public void setMinimumLoggingLevel(int level) {
        minimumLevel = level;
    }

    @Override
    public int getMinimumLoggingLevel() {
        return minimumLevel;
    }

    @Override
    public void v(String tag, String msg) {
        println(Log.VERBOSE, tag, msg);
    }

    @Override
    public void v(String tag, String msg, Throwable tr) {
        printlnWithThrowable(tag, Log.VERBOSE, msg, tr);
    }

    @Override
    public void d(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {
        printlnWithThrowable(tag, Log.DEBUG, msg, tr);
    }

    @Override
    public void i(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        printlnWithThrowable(tag, Log.INFO, msg, tr);
    }

    @Override
    public void w(String tag, String msg) {
        println(Log.WARN, tag, msg);
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        printlnWithThrowable(tag, Log.WARN, msg, tr);
    }

    @Override
    public void e(String tag, String msg) {
        println(Log.ERROR, tag, msg);
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        printlnWithThrowable(tag, Log.ERROR, msg, tr);
    }

    @Override
    public void wtf(String tag, String msg) {
        println(Log.ASSERT, tag, msg);
    }

    @Override
    public void wtf(String tag, String msg, Throwable tr) {
        printlnWithThrowable(tag, Log.ASSERT, msg, tr);
    }

    @Override
    public void log(int priority, String tag, String msg) {
        // The raw priority passes straight through with no range check.
        println(priority, tag, msg);
    }
}
