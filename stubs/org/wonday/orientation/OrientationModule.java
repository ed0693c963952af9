// Stand-in for react-native-orientation-locker's OrientationModule (npm only, no registry serves it): the JS name,
// the orientation queries (from the current activity's display rotation) and the locks (the activity's requested
// orientation).
package org.wonday.orientation;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.Surface;
import android.view.WindowManager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class OrientationModule extends ReactContextBaseJavaModule {
    public OrientationModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "Orientation";
    }

    private String currentOrientation() {
        Activity activity = getCurrentActivity();
        WindowManager wm = activity != null ? activity.getWindowManager() : null;
        if (wm == null) {
            return "UNKNOWN";
        }
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                return "PORTRAIT";
            case Surface.ROTATION_90:
                return "LANDSCAPE-LEFT";
            case Surface.ROTATION_180:
                return "PORTRAIT-UPSIDEDOWN";
            case Surface.ROTATION_270:
                return "LANDSCAPE-RIGHT";
            default:
                return "UNKNOWN";
        }
    }

    @ReactMethod
    public void getOrientation(Callback callback) {
        callback.invoke(currentOrientation());
    }

    /**
     * This reads the display rotation, as getOrientation does; the library instead reports the
     * physical orientation from its sensor listener, which can differ while the screen is locked.
     */
    @ReactMethod
    public void getDeviceOrientation(Callback callback) {
        callback.invoke(currentOrientation());
    }

    @ReactMethod
    public void getAutoRotateState(Callback callback) {
        boolean on = Settings.System.getInt(getReactApplicationContext().getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        callback.invoke(on);
    }

    private void request(int orientation) {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
        }
    }

    /**
     * No lock events reach JS here; the library sends one after each lock.
     */
    @ReactMethod
    public void lockToPortrait() {
        request(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @ReactMethod
    public void lockToPortraitUpsideDown() {
        request(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
    }

    @ReactMethod
    public void lockToLandscape() {
        request(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @ReactMethod
    public void lockToLandscapeLeft() {
        request(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @ReactMethod
    public void lockToLandscapeRight() {
        request(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
    }

    @ReactMethod
    public void unlockAllOrientations() {
        request(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
