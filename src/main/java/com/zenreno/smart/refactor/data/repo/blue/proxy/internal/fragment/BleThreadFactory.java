/*
 * Builds threads whose name, daemon flag and priority depend on the mode fixed at construction.
 */
package com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment;

import java.util.concurrent.ThreadFactory;

public final class BleThreadFactory implements ThreadFactory {
    // 0: BLE sender thread, 1: RN logger thread, otherwise a low-priority thread
    public final int classId;

    public BleThreadFactory(int classId) {
        this.classId = classId;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable r) {
        switch (this.classId) {
            case 0:
                Thread thread = new Thread(r, "ble-sender");
                // Only this branch is made daemon, so it cannot keep the process alive; the other
                // branches inherit daemon status from the creating thread.
                thread.setDaemon(true);
                return thread;
            case 1:
                Thread thread2 = new Thread(r, "RNAppLogger-Thread");
                // Priority 1 equals Thread.MIN_PRIORITY.
                thread2.setPriority(1);
                return thread2;
            default:
                Thread thread3 = new Thread(r);
                thread3.setPriority(1);
                return thread3;
        }
    }
}
