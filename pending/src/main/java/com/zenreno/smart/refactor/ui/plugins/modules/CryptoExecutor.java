package com.zenreno.smart.refactor.ui.plugins.modules;

import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment.BleThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class CryptoExecutor {

    /**
     * One worker thread, so submitted log tasks run one at a time in submission order, after the
     * caller has moved on.
     */
    public static final ExecutorService executor =
            Executors.newSingleThreadExecutor(new BleThreadFactory(1));

    public static void submitOp0(String data, String appVersion) {
        executor.execute(new CryptoTask(data, appVersion, 0));
    }

    public static void submitOp1(String data, String appVersion) {
        executor.execute(new CryptoTask(data, appVersion, 1));
    }

    public static void submitOp2(String data, String appVersion) {
        executor.execute(new CryptoTask(data, appVersion, 2));
    }

    public static void submitOp4(String data, String appVersion) {
        executor.execute(new CryptoTask(data, appVersion, 4));
    }

    /**
     * Kind 5 has no case of its own and logs at error level.
     */
    public static void submitOp5(String data, String appVersion) {
        executor.execute(new CryptoTask(data, appVersion, 5));
    }
}
