package com.zenreno.smart.react;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

import java.io.File;

/**
 * Runnable that runs one of two {@link PluginSDKModule} tasks, selected by {@code kind}.
 */
public final class PluginSdkTask implements Runnable {

    public final int kind;

    /** The module (kind 0) or the file (other kinds). */
    public final Object target;

    /** The ReadableMap (kind 0) or the Callback (other kinds). */
    public final Object payload;

    public PluginSdkTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Kind 0 needs a PluginSDKModule and a ReadableMap; every other kind needs a File and a
        // Callback. Any mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                PluginSDKModule.run3DMapTest(
                        (PluginSDKModule) this.target, (ReadableMap) this.payload);
                return;
            default:
                PluginSDKModule.runUngzFile((File) this.target, (Callback) this.payload);
        }
    }
}
