/*
 * Queues log writes onto one background thread. Each public entry point builds a CryptoTask with a
 * kind number and hands it to a shared single-thread executor, so callers return at once. Because
 * there is one worker, tasks run one at a time in submission order.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment.BleThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class CryptoExecutor {

    /**
     * A single thread keeps queued log lines in the order they were submitted; the factory
     * argument 1 is passed through to BleThreadFactory.
     */
    public static final ExecutorService executor =
            Executors.newSingleThreadExecutor(new BleThreadFactory(1));

    /**
     * Both strings go to CryptoTask unchanged and in this order; no kind 3 entry point exists
     * here.
     */
    public static void submitOp0(String data, String appVersion) {
        executor.execute(new CryptoTask(data, appVersion, 0));
    }

    public static void submitOp1(String data, String appVersion) {
        executor.execute(new CryptoTask(data, appVersion, 1));
    }

    public static void submitOp2(String data, String appVersion) {
        executor.execute(new CryptoTask(data, appVersion, 2));
    }

    /**
     * Kind 4 is handled as a warning by CryptoTask, the same as kind 2.
     */
    public static void submitOp4(String data, String appVersion) {
        executor.execute(new CryptoTask(data, appVersion, 4));
    }

    public static void submitOp5(String data, String appVersion) {
        executor.execute(new CryptoTask(data, appVersion, 5));
    }

    // Named entry points used by the modules: debug-level names go to kind 0, info-level names to
    // kind 1, error-level names to kind 5.
    public static void d(String tag, String msg) {
        submitOp0(tag, msg);
    }

    public static void debug(String tag, String msg) {
        submitOp0(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        submitOp0(tag, msg);
    }

    public static void dumpDebugLogLine(String tag, String msg) {
        submitOp0(tag, msg);
    }

    public static void info(String tag, String msg) {
        submitOp1(tag, msg);
    }

    public static void log(String tag, String msg) {
        submitOp1(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        submitOp1(tag, msg);
    }

    public static void logLine(String tag, String msg) {
        submitOp1(tag, msg);
    }

    public static void logAsync(String tag, String msg) {
        submitOp1(tag, msg);
    }

    public static void submit(String tag, String msg) {
        submitOp1(tag, msg);
    }

    /**
     * The only entry point for kind 2, which CryptoTask logs as a warning.
     */
    public static void warn(String tag, String msg) {
        submitOp2(tag, msg);
    }

    public static void e(String tag, String msg) {
        submitOp5(tag, msg);
    }

    public static void error(String tag, String msg) {
        submitOp5(tag, msg);
    }

    public static void logError(String tag, String msg) {
        submitOp5(tag, msg);
    }
}
