/*
 * Contract for a JS runtime host: bundle loading, function calls answered through a callback,
 * lifecycle checks, and memory-pressure notices inherited from MemoryPressureListener.
 */
package com.zenreno.smart.react.worker;

import androidx.annotation.Keep;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.MemoryPressureListener;

@Keep
public interface CatalystInstance extends MemoryPressureListener {
    public void callFunction(String str, Object obj, Callback callback);

    public void destroy();

    public boolean hasRunJSBundle();

    public void initialize();

    public boolean isDestroyed();

    public void runJSBundle();
}
