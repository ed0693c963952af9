// Stand-in for react-android's JSCExecutor: the app's engine is Hermes (see HermesExecutor's stand-in), and
// JavaScriptCore's native library is not in this build. The real class fails in its static initialiser, which leaves
// it unusable for every later React instance in the process; this one reports the missing library on each try, so
// the instance builder falls back to Hermes every time, as it does on a device without JavaScriptCore.
package com.facebook.react.jscexecutor;

import com.facebook.react.bridge.JavaScriptExecutor;
import com.facebook.react.bridge.ReadableNativeMap;

public class JSCExecutor extends JavaScriptExecutor {
    public static void loadLibrary() throws UnsatisfiedLinkError {
        throw new UnsatisfiedLinkError("no jscexecutor in this build");
    }

    public JSCExecutor(ReadableNativeMap jscConfig) {
        super(null);
        loadLibrary();
    }

    @Override
    public String getName() {
        return "JSCExecutor";
    }
}
