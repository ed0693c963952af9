package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.blue;

import kotlinx.coroutines.sync.Mutex;

/**
 * Holds the current blue session client together with a mutex.
 */
public final class BlueSessionHolder {
    public final Mutex mutex = kotlinx.coroutines.sync.MutexKt.Mutex(false);
    /**
     * Volatile, so a newly assigned session is visible to other threads without taking the mutex.
     */
    public volatile BlueClientHolder session;
}
