/*
 * Handles the result of one permission request made for a promise. It ignores other request codes,
 * consumes results whose promise is no longer the checker's pending one, and otherwise clears the
 * pending promise and settles it once. The promise resolves with "granted", "denied" or "blocked",
 * or it is rejected when the result is incomplete or cannot be read. All context is captured at
 * construction.
 */
package androidx.camera.core.processing;

import com.facebook.react.bridge.Promise;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.zenreno.smart.sdk.track.AppEventErrorTypes;
import com.zenreno.smart.sdk.track.TrackHelper;
import app.logging.Logger2;
import permission.LocationPermissionChecker;

public final class OooOOO_2 implements PermissionListener {
    public final Object o00Oo0;
    public final Object o00O0O;
    public final Object o0OoOo0;
    public final int Ooooooo;
    public final Object ooOO;


    public OooOOO_2(int requestCode, LocationPermissionChecker locationPermissionChecker, Promise promise, String str, PermissionAwareActivity permissionAwareActivity) {
        this.Ooooooo = requestCode;
        this.o0OoOo0 = locationPermissionChecker;
        this.ooOO = promise;
        this.o00O0O = str;
        this.o00Oo0 = permissionAwareActivity;
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LocationPermissionChecker locationPermissionChecker = (LocationPermissionChecker) this.o0OoOo0;
        Promise promise = (Promise) this.ooOO;
        String str = (String) this.o00O0O;
        PermissionAwareActivity permissionAwareActivity = (PermissionAwareActivity) this.o00Oo0;
        int expectedCode = this.Ooooooo;
        // Returning false lets other listeners handle results with other request codes.
        if (requestCode != expectedCode) {
            return false;
        }
        // A newer request has replaced this promise, so the result is consumed without settling
        // anything.
        if (locationPermissionChecker.promise != promise) {
            return true;
        }
        // Cleared before settling so that a repeated result for this promise hits the check above.
        locationPermissionChecker.promise = null;
        int index = kotlin.collections.ArraysKt.indexOf(permissions, str);
        // The permission is absent from the result, or it has no matching grant entry, so the
        // request is treated as cancelled.
        if (index < 0 || index >= grantResults.length) {
            Logger2.warn("RROmniPermissionTurboModule", "request cancelled because the system result was incomplete");
            promise.reject("E_PERMISSION_REQUEST_CANCELLED", "Permission request was cancelled");
            return true;
        }
        try {
            boolean granted = grantResults[index] == 0;
            // A denial is "denied" when the activity would show a rationale and "blocked" when it
            // would not; for example, result -1 with no rationale gives "blocked".
            boolean showRationale = granted || permissionAwareActivity.shouldShowRequestPermissionRationale(str);
            String status = granted ? "granted" : showRationale ? "denied" : "blocked";
            Logger2.info("RROmniPermissionTurboModule", "request completed status=".concat(status));
            promise.resolve(status);
            return true;
        } catch (Exception e) {
            String tag = TrackHelper.TAG;
            String summary = TrackHelper.summarizeError(e);
            Logger2.error("RROmniPermissionTurboModule", "request result handling failed: ".concat(summary));
            TrackHelper.reportError(AppEventErrorTypes.GEOLOCATION_PERMISSION_FAILED, summary);
            promise.reject("E_PERMISSION_REQUEST_FAILED", "Unable to read permission result", e);
            return true;
        }
    }
}
