/*
 * Receives development bundle download events for a ReactDevSupportManager. Failure and success
 * update the owner's bundle status while holding the owner's monitor, then hand follow-up work to
 * the UI thread. Progress only goes to the debug log.
 */
package com.zenreno.smart.react.worker;

import android.util.Log;

import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.devsupport.InspectorPackagerConnection;
import com.facebook.react.devsupport.interfaces.DevBundleDownloadListener;

import java.util.Locale;

public final class BundleDownloadListener implements DevBundleDownloadListener {
    public final ReactDevSupportManager owner;

    public BundleDownloadListener(ReactDevSupportManager reactDevSupportManager) {
        owner = reactDevSupportManager;
    }

    public final void onFailure(Exception exc) {
        // The status is changed while holding the owner's monitor, which is the same lock the
        // success path takes.
        synchronized (owner) {
            owner.bundleStatus.isLastDownloadSuccess = false;
        }
        Log.e("ReactNative", "Unable to download JS bundle", exc);
        UiThreadUtil.runOnUiThread(new com.google.firebase.components.OooO_2(11, this, exc));
    }

    public final void onProgress(String str, Integer num, Integer num2) {
        StringBuilder sb = new StringBuilder();
        sb.append(str != null ? str : "Loading");
        // The percentage is printed only when both counts are present and the total is positive,
        // which avoids dividing by zero; for example, 5 of 20 gives " 25.0% (5/20)".
        if (num != null && num2 != null && num2.intValue() > 0) {
            sb.append(String.format(Locale.getDefault(), " %.1f%% (%d/%d)", Float.valueOf(((float) num.intValue() / num2.intValue()) * 100.0f), num, num2));
        }
        sb.append("\u2026");
        Log.d("ReactNative", sb.toString());
    }

    public final void onSuccess() {
        synchronized (owner) {
            InspectorPackagerConnection.BundleStatus bundleStatus = owner.bundleStatus;
            bundleStatus.isLastDownloadSuccess = true;
            // The timestamp is written only on success, so it keeps the time of the last good
            // download.
            bundleStatus.updateTimestamp = System.currentTimeMillis();
        }
        ReactInstanceHelper reactInstanceHelper = owner.instanceHelper;
        UiThreadUtil.runOnUiThread(new com.google.android.material.sidesheet.OooO_2(reactInstanceHelper, 12));
    }
}
