// Stand-in for react-android's HermesExecutor (the JavaScript engine): Hermes is a native library that can't load
// here, so this executor runs no JavaScript. The bridge stand-in (com.facebook.react.bridge.CatalystInstanceImpl)
// takes the engine's place towards the app: it loads the bundle's source and calls the native modules as the JS would.
package com.facebook.hermes.reactexecutor;

import com.facebook.react.bridge.JavaScriptExecutor;

public class HermesExecutor extends JavaScriptExecutor {
    public static void loadLibrary() throws UnsatisfiedLinkError {
    }

    HermesExecutor(RuntimeConfig config, boolean enableDebugger, String debuggerName) {
        super(null);
    }

    @Override
    public String getName() {
        return "HermesExecutor";
    }

    @Override
    public void close() {
    }
}
