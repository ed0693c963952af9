// Stand-in for react-native-mmkv-storage's RNMMKVModule (npm only, no registry serves it): the JS name and
// install(), which opens the MMKV store root (the MMKV stand-in); the JSI bindings the library installs for JS
// can't run here.
package com.ammarahmed.mmkv;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.tencent.mmkv.MMKV;

public class RNMMKVModule extends ReactContextBaseJavaModule {
    public RNMMKVModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "MMKVNative";
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean install() {
        return MMKV.OooOOOo(getReactApplicationContext()) != null;
    }
}
