/*
 * Runnable queued by CryptoExecutor that performs one Logger call on the executor's thread. The
 * kind chosen at construction selects the level: 0 is debug, 1 is info, 2 to 4 are warning, and
 * any other value is error. Each branch catches every Throwable from Logger and discards it.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import java.util.concurrent.ExecutorService;

import kotlin.Result;
import kotlin.Unit;

import app.logging.Logger;

public final class CryptoTask implements Runnable {

    public final int kind;

    public final String data;

    public final String deviceId;

    /**
     * The two strings are stored as given and passed later, in that order, as Logger's two
     * arguments.
     */
    public CryptoTask(String str, String str2, int i2) {
        this.kind = i2;
        this.data = str;
        this.deviceId = str2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String data = this.data;
        String deviceId = this.deviceId;
        // Kinds 2, 3 and 4 all call Logger.logWarn; only 0 and 1 map to debug and info, and
        // anything else falls to logError.
        switch (this.kind) {
            case 0: {
                // The executor is only read into a local here; the branch logic does not use it.
                ExecutorService service = CryptoExecutor.executor;
                try {
                    Logger.logDebug(data, deviceId);
                } catch (Throwable th) {
                    // The failure is wrapped and dropped, so a Logger exception never propagates
                    // out of run and onto the worker thread.
                    kotlin.ResultKt.createFailure(th);
                }
                return;
            }
            case 1: {
                ExecutorService service = CryptoExecutor.executor;
                try {
                    Logger.logInfo(data, deviceId);
                } catch (Throwable th2) {
                    kotlin.ResultKt.createFailure(th2);
                }
                return;
            }
            case 2: {
                ExecutorService service = CryptoExecutor.executor;
                try {
                    Logger.logWarn(data, deviceId);
                } catch (Throwable th3) {
                    kotlin.ResultKt.createFailure(th3);
                }
                return;
            }
            case 3: {
                ExecutorService service = CryptoExecutor.executor;
                try {
                    Logger.logWarn(data, deviceId);
                } catch (Throwable th4) {
                    kotlin.ResultKt.createFailure(th4);
                }
                return;
            }
            case 4: {
                ExecutorService service = CryptoExecutor.executor;
                try {
                    Logger.logWarn(data, deviceId);
                } catch (Throwable th5) {
                    kotlin.ResultKt.createFailure(th5);
                }
                return;
            }
            default: {
                ExecutorService service = CryptoExecutor.executor;
                try {
                    Logger.logError(data, deviceId);
                } catch (Throwable th6) {
                    kotlin.ResultKt.createFailure(th6);
                }
                return;
            }
        }
    }
}
