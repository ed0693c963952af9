/*
 * Runnable that carries three untyped arguments. When run, it dispatches on the class id to one of
 * two static handlers and casts its fields to the types that handler expects.
 */
package com.zenreno.smart.react;

import com.facebook.react.bridge.Promise;

import java.io.File;
import java.io.OutputStream;

public final class PluginTask implements Runnable {
    public final int $r8$classId;
    public final Object module;
    public final Object value;
    public final Object promise;

    public PluginTask(Object obj, int i, Object obj2, Object obj3) {
        this.$r8$classId = i;
        this.module = obj;
        this.value = obj2;
        this.promise = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            // Id 0 reads a file: module holds the File, value the Future and promise the
            // OutputStream.
            case 0:
                PluginSDKModule.runReadFile((File) this.module, (PluginSDKModule.Future) this.value, (OutputStream) this.promise);
                return;
            // Any other id shows the device menu. Here value holds the Promise and promise holds
            // the String, so the field names do not describe their contents in this case.
            default:
                RRPluginMultiModule.runShowDeviceMenu((RRPluginMultiModule) this.module, (Promise) this.value, (String) this.promise);
                return;
        }
    }
}
