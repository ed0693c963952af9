/*
 * Stores three untyped values and a kind, then on run casts them to the types of the chosen branch
 * and hands them to a static method of one of two plugin modules.
 */
package com.zenreno.smart.react;

import com.facebook.react.bridge.Promise;

import java.io.File;
import java.io.OutputStream;

/**
 * Runs one of two deferred actions, chosen by {@code kind}.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object result;
    public final Object payload;

    public DeferredTask(Object target, int kind, Object result, Object payload) {
        this.kind = kind;
        this.target = target;
        this.result = result;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 passes a File, a Future and an OutputStream to copyFileToStream; any other value
        // passes a module, a Promise and a String to handlePromise.
        int i = this.kind;
        Object payloadValue = this.payload;
        Object resultValue = this.result;
        Object targetValue = this.target;
        // The constructor does not check types, so values that do not match the branch fail here
        // with ClassCastException.
        switch (i) {
            case 0:
                PluginSDKModule.copyFileToStream((File) targetValue, (PluginSDKModule.Future) resultValue, (OutputStream) payloadValue);
                return;
            default:
                RRPluginMultiModule.handlePromise((RRPluginMultiModule) targetValue, (Promise) resultValue, (String) payloadValue);
                return;
        }
    }
}
