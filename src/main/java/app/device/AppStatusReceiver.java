/*
 * Answers the local client service's questions over binder: it reports whether the app is in the
 * foreground as "1" or "0", and it stores and returns per-device byte data in a private
 * SharedPreferences file, Base64-encoded under an "address|device id" key.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.zenreno.sdk.RRHomeSdk;
import com.zenreno.sdk.aidl.IGetAppStatus;

public final class AppStatusReceiver extends IGetAppStatus.Stub {
    @Override
    public final String isAppForeground() {
        RRHomeSdk.getApplication();
        String s;
        // The process counts as foreground when its lifecycle is at STARTED or RESUMED.
        if (androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
            s = "1";
        }
        else {
            s = "0";
        }
        return s;
    }

    /** Keeps a device's socket session data, keyed by address and device id, across process restarts. */
    @Override
    public final void persist(String addr, String duid, byte[] data) {
        SharedPreferences.Editor editor = sessionStore().edit();
        String key = addr + "|" + duid;
        // Null data deletes the entry, so a later load for the same pair returns null.
        if (data == null) {
            editor.remove(key);
        } else {
            editor.putString(key, Base64.encodeToString(data, Base64.NO_WRAP));
        }
        // apply writes to disk in the background, but the in-memory store is updated at once, so
        // an immediate load sees the new value.
        editor.apply();
    }

    /** The data persist stored for the address and device id, or null. */
    @Override
    public final byte[] load(String addr, String duid) {
        String value = sessionStore().getString(addr + "|" + duid, null);
        return value == null ? null : Base64.decode(value, Base64.NO_WRAP);
    }

    private static SharedPreferences sessionStore() {
        return RRHomeSdk.getApplication().getSharedPreferences("socket_session_data", Context.MODE_PRIVATE);
    }
}
