/*
 * Static JNI entry points into a native Hermes runtime, loaded from the "hermesworker" library
 * when the class initializes. nativeCreateRuntime returns a long handle that the script and call
 * methods take, and nativeDestroyRuntime releases it.
 */
package com.zenreno.smart.react.worker.hermes;

import com.facebook.soloader.SoLoader;

public final class HermesWorkerNative {
    private HermesWorkerNative() {
    }

    public static native long nativeCreateRuntime();

    public static native void nativeDestroyRuntime(long runtimeHandle);

    public static native void nativeRunScriptFromFile(long runtimeHandle, String fileName);

    public static native String nativeCallFunction(long runtimeHandle, String functionName, Object args);

    public static native String nativeCallFunctionJson(long runtimeHandle, String functionName, String jsonArgs);

    public static native Object nativeCallFunctionObject(long runtimeHandle, String functionName, Object args);

    static {
        SoLoader.loadLibrary("hermesworker");
    }
}
