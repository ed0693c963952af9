// Stand-in for gl-react-native's React package (an npm module, which no registry serves), as the store host names it: the
// modules and view managers of the merged community package TypedReactPackage(10).
package o0O00;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.List;

public final class RNGLPackage implements ReactPackage {
    private final ReactPackage merged = new com.solmevio.maps.TypedReactPackage(10);

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return merged.createNativeModules(reactContext);
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return merged.createViewManagers(reactContext);
    }
}
