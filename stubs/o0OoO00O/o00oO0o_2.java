// Stand-in for react-native-webview's React package (an npm module, which no registry serves), as the store host names it: the
// modules and view managers of the merged community package o0OoOo0_2(1).
package o0OoO00O;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.List;

public final class o00oO0o_2 implements ReactPackage {
    private final ReactPackage merged = new com.reactnativecommunity.webview.o0OoOo0_2(1);

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return merged.createNativeModules(reactContext);
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return merged.createViewManagers(reactContext);
    }
}
