// Stand-in for react-native-maps' MapModule (npm only, no registry serves it; the map engine can't run here): the
// JS name AirMapModule and the constructor the package calls.
package com.solmevio.maps;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class MapModule extends ReactContextBaseJavaModule {
    public MapModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "AirMapModule";
    }
}
