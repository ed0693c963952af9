/*
 * Translates a status type string into a status string for the React bridge: permission checks
 * return granted, denied or unavailable, and the location service check returns enabled, disabled
 * or unavailable.
 */
package permission;

import androidx.core.location.LocationManagerCompat;

import android.location.LocationManager;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;

import checks.Failures;

public final class LocationPermissionChecker {
    public Promise promise;
    public int requestCode = 1308;
    public final ReactApplicationContext reactContext;

    public LocationPermissionChecker(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    public final String getLocationPermissionStatus(String locationPermissionStatusType) {
        if (locationPermissionStatusType.equals("LOCATION_APPROXIMATE")) {
            // A result of 0 is PackageManager.PERMISSION_GRANTED; approximate counts as granted
            // when either coarse or fine location is held.
            if (this.reactContext.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == 0) {
                return "granted";
            }
            if (this.reactContext.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0) {
                return "granted";
            }
            return "denied";
        } else if (locationPermissionStatusType.equals("LOCATION_PRECISE")) {
            if (this.reactContext.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0) {
                return "granted";
            }
            return "denied";
        } else {
            return "unavailable";
        }
    }

    public final String getLocationServiceStatus(String locationServiceStatusType) {
        // Only the type LOCATION is checked; any other string, including LOCATION_PRECISE, gives
        // unavailable.
        if (!locationServiceStatusType.equals("LOCATION")) {
            return "unavailable";
        }
        Object systemService = this.reactContext.getSystemService("location");
        // The instanceof test turns a null or unexpected service object into null.
        LocationManager locationManager = systemService instanceof LocationManager ? (LocationManager) systemService : null;
        if (locationManager != null) {
            return LocationManagerCompat.isLocationEnabled(locationManager) ? "enabled" : "disabled";
        }
        // When no LocationManager is found, Failures.fail is called and null is returned if it
        // returns.
        Failures.fail("LocationManager is unavailable");
        return null;
    }
}
