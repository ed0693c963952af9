// Stand-in for gl-react-native's RNGLContext (npm only, no registry serves it): the JS name and the shader
// registry that JS fills (addShader/removeShader); GL rendering can't run here.
package com.projectseptember.RNGL;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.HashMap;
import java.util.Map;

public class RNGLContext extends ReactContextBaseJavaModule {
    private final Map<Integer, ReadableMap> shaders = new HashMap<>();

    public RNGLContext(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNGLContext";
    }

    @ReactMethod
    public void addShader(Integer id, ReadableMap config) {
        synchronized (shaders) {
            shaders.put(id, config);
        }
    }

    @ReactMethod
    public void removeShader(Integer id) {
        synchronized (shaders) {
            shaders.remove(id);
        }
    }

    public ReadableMap getShader(Integer id) {
        synchronized (shaders) {
            return shaders.get(id);
        }
    }
}
