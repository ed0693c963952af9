/*
 * Registers the V8 executor with React Native. The package supplies exactly one native module, a
 * V8Module bound to the given application context, and no view managers. Its lookup of a module by
 * name returns null for every name.
 */
package io.csie.kudo.reactnative.v8;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.common.annotations.UnstableReactNativeAPI;
import com.facebook.react.uimanager.ViewManager;

import io.csie.kudo.reactnative.v8.executor.V8Module;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

public class ReactNativeV8Package implements ReactPackage {

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        // A new V8Module is created on each call, and singletonList returns an immutable list.
        return Collections.singletonList(new V8Module(reactContext));
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @UnstableReactNativeAPI
    @Nullable
    public NativeModule getModule(@NonNull String name, @NonNull ReactApplicationContext reactContext) {
        // The name is ignored, so even the V8 module's own name gives null here.
        return null;
    }
}
