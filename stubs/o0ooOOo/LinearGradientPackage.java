// Stand-in for react-native-linear-gradient's React package (an npm module, which no registry serves), as the store host names it: the
// modules and view managers of the merged community package TypedReactPackage(12).
package o0ooOOo;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.List;

public final class LinearGradientPackage implements ReactPackage {
    private final ReactPackage merged = new com.solmevio.maps.TypedReactPackage(12);

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return merged.createNativeModules(reactContext);
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return merged.createViewManagers(reactContext);
    }
}
