/*
 * Checks and requests runtime permissions by their position in the PERMISSIONS table, whose
 * entries are picked by API level when the class loads. Static checks read the current host
 * activity or the app context. An instance is bound to an activity, or to a fragment so that its
 * requests go through that fragment. Empty slots count as granted, and position 7 stands for the
 * Wi-Fi switch. onDenied turns refused permissions into tip lines, and the result methods report
 * whether everything asked for was granted.
 */
package com.zenreno.smart.utils;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.BLUETOOTH;
import static android.Manifest.permission.BLUETOOTH_CONNECT;
import static android.Manifest.permission.BLUETOOTH_SCAN;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zenreno.smart.ActivityDisplayUtil;

import app.logging.Logger2;

public final class PermissionHelper {

    /**
     * Positions are fixed: 0 phone state, 1 fine location, 2 storage write, 3 camera, 4 image or
     * storage read, 5 microphone, 6 notifications, 7 Wi-Fi, 8 and 9 Bluetooth. PERMISSION_TIPS and
     * the position arguments depend on this order.
     */
    public final static String[] PERMISSIONS;

    static {
        int ver = Build.VERSION.SDK_INT;
        // Below API 33 slot 6 is empty, and below API 31 slots 8 and 9 both hold BLUETOOTH, so the
        // positions stay the same across API levels.
        PERMISSIONS = new String[]{
                READ_PHONE_STATE,
                ACCESS_FINE_LOCATION,
                WRITE_EXTERNAL_STORAGE,
                CAMERA,
                ver >= 33 ? //Build.VERSION_CODES.TIRAMISU
                        READ_MEDIA_IMAGES : READ_EXTERNAL_STORAGE,
                RECORD_AUDIO,
                ver >= 33 ? POST_NOTIFICATIONS : "",
                "",
                ver >= 31 ? BLUETOOTH_SCAN : BLUETOOTH,
                ver >= 31 ? BLUETOOTH_CONNECT : BLUETOOTH
        };
    }

    public final Activity activity;


    /**
     * Checks against the current host activity, not a helper's activity. Example: position 8 is
     * true at once on API 30, while on API 33 it checks BLUETOOTH_SCAN.
     */
    public static boolean isPermissionGranted(int position) {
        // the Bluetooth runtime permissions only exist from API 31 on
        if ((position == 8 || position == 9) && Build.VERSION.SDK_INT < 31) {
            return true;
        }
        // index 7 stands for Wi-Fi being switched on
        if (position == 7) {
            WifiManager wifiManager = (WifiManager) ActivityDisplayUtil.getCurrentHost().
                    getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) return wifiManager.isWifiEnabled();
            else return false;
        }
        // The position must lie from 0 to 9, because the table is indexed without a range check.
        String permission = PERMISSIONS[position];
        // Example: below API 33 slot 6 is empty, so notifications count as granted there.
        if(TextUtils.isEmpty(permission)) return true;
        return ActivityDisplayUtil.getCurrentHost().checkSelfPermission(permission) == PERMISSION_GRANTED;
    }

    /** Whether the app holds [permission]; an empty slot of PERMISSIONS counts as held. */
    public static boolean isGranted(String permission) {
        // Prefers the app context from SdkUtils and falls back to the current host when that is
        // null.
        Context context = com.zenreno.smart.sdk.SdkUtils.appContext;
        return TextUtils.isEmpty(permission) || ContextCompat.checkSelfPermission(
                context != null ? context : ActivityDisplayUtil.getCurrentHost(), permission) == PERMISSION_GRANTED;
    }

    /**
     * Unlike isPermissionGranted, this checks the given activity, has no Wi-Fi or API-level case,
     * and treats a position outside the table as missing. An empty positions array gives true.
     * Example: {1, 7} is true once fine location is held, because slot 7 is empty.
     */
    public static boolean hasAllPermissions(Activity activity, int[] positions) {
        for (int position : positions) {
            if (position < 0 || position >= PERMISSIONS.length ||
                    (!TextUtils.isEmpty(PERMISSIONS[position]) &&
                    ContextCompat.checkSelfPermission(activity, PERMISSIONS[position]) != PERMISSION_GRANTED)) return false;
        }
        return true;
    }

    /**
     * Requests made through this instance go to the activity, with the position itself as the
     * request code.
     */
    public PermissionHelper(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    // The older device page's requests: made by its fragment, whose onRequestPermissionsResult gets the answer,
    // with 256 + the position as the request code; a refused permission's tip (PERMISSION_TIPS, by position).
    public final Fragment fragment;

    /** Why each permission is asked for, by position in PERMISSIONS. */
    public static final int[] PERMISSION_TIPS = {
            com.zenreno.smart.R.string.permission_tip_phone,
            com.zenreno.smart.R.string.permission_tip_location,
            com.zenreno.smart.R.string.permission_tip_storage,
            com.zenreno.smart.R.string.permission_tip_camera,
            com.zenreno.smart.R.string.permission_tip_storage,
            com.zenreno.smart.R.string.permission_tip_microphone,
            com.zenreno.smart.R.string.permission_tip_notification,
            com.zenreno.smart.R.string.permission_tip_wifi,
            com.zenreno.smart.R.string.permission_tip_bluetooth,
            com.zenreno.smart.R.string.permission_tip_bluetooth
    };

    /**
     * requireActivity throws when the fragment is not attached, so create this helper only after
     * attachment.
     */
    public PermissionHelper(Fragment fragment) {
        this.activity = fragment.requireActivity();
        this.fragment = fragment;
    }

    /**
     * A request that was refused: the tips of the refused permissions, with a way to the app's settings, where they
     * can be granted.
     */
    public void onDenied(int requestCode, String[] permissions, int[] grantResults) {
        StringBuilder tips = new StringBuilder();
        // Stops at the shorter of the two arrays; null entries and granted results add no tip.
        for (int index = 0; index < permissions.length && index < grantResults.length; index++) {
            if (permissions[index] == null || grantResults[index] == PERMISSION_GRANTED) {
                continue;
            }
            // Finds the permission's position to pick its tip. A permission outside the table adds
            // nothing, and below API 31 BLUETOOTH matches position 8 first, so it gives a single
            // line.
            for (int position = 0; position < PERMISSIONS.length; position++) {
                if (permissions[index].equals(PERMISSIONS[position])) {
                    tips.append(activity.getString(PERMISSION_TIPS[position])).append('\n');
                    break;
                }
            }
        }
        if (tips.length() == 0) {
            return;
        }
        // The positive button opens this app's page in the system settings through a package URI;
        // the negative button closes the dialog.
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setMessage(tips.toString().trim())
                .setPositiveButton(com.zenreno.smart.R.string.permission_go_settings, (dialog, which) -> activity.startActivity(
                        new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                android.net.Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }


    /**
     * Checks slot 2 on the current host and, if it is missing, asks through the activity with code
     * 258, that is 256 + 2. True means it is already held; false means a request was sent.
     */
    public boolean requestStoragePermission() {
        if (2 < PERMISSIONS.length) {
            int position = 2;
            String permission = PERMISSIONS[position];
            if(TextUtils.isEmpty(permission)) return true;
            if (ActivityDisplayUtil.getCurrentHost()
                    .checkSelfPermission(permission) == PERMISSION_GRANTED) {
                return true;
            }
            ActivityCompat.requestPermissions(activity, new String[]{PERMISSIONS[position]}, 258);
            return false;
        } else {
            Logger2.error("PermissionHelper", "permission index out of bounds");
            return false;
        }
    }

    /** An answer to this helper's request (258): false, the screen goes on; true for another request's. */
    public boolean handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Example: 258 gives false, while 259 or 3 gives true.
        return requestCode != 258;
    }

    // The older screens' permission calls, by position in PERMISSIONS (7: Wi-Fi switched on).

    /** Whether the permission at position is held; when not, it is asked for with position as the request code. */
    public boolean request(int position) {
        if (isPermissionGranted(position)) {
            return true;
        }
        // Position 7 and empty slots send no request. Example: position 3 asks with code 259 from
        // a fragment and with code 3 from an activity.
        if (position != 7 && position < PERMISSIONS.length && !TextUtils.isEmpty(PERMISSIONS[position])) {
            if (fragment != null) {
                fragment.requestPermissions(new String[]{PERMISSIONS[position]}, 256 + position);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{PERMISSIONS[position]}, position);
            }
        }
        return false;
    }

    /** As request. */
    public boolean checkPermission(int position) {
        return request(position);
    }

    /** Whether a permission request's answer granted everything asked. */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A null or empty answer counts as not granted.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        // One refused entry makes the whole answer false, whichever request it came from.
        for (int result : grantResults) {
            if (result != PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** As onRequestPermissionsResult. */
    public boolean handleResult(int requestCode, String[] permissions, int[] grantResults) {
        return onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** As onRequestPermissionsResult. */
    public boolean checkResult(int requestCode, String[] permissions, int[] grantResults) {
        return onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
