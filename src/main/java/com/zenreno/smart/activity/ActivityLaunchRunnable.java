/*
 * Runs one of two deferred navigation actions, chosen by the type code given at construction, and
 * casts the shared context and payload to whatever that branch needs. Type 0 opens the QR scanner
 * for plugin packages through the activity's file picker launcher. Any other type forwards a
 * Bundle to the home screen's device plugin jump.
 */
package com.zenreno.smart.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;

import com.zenreno.smart.refactor.ui.qrcode.QRCodeScanActivity;

import kotlin.text.StringsKt;

public final class ActivityLaunchRunnable implements Runnable {

    public final int type;
    public final BaseActivity context;
    public final Object payload;

    public ActivityLaunchRunnable(BaseActivity context, Object payload, int type) {
        this.type = type;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int i = type;
        Object obj = payload;
        BaseActivity activity = context;
        // The casts rely on callers pairing each type with the matching activity and payload
        // classes; a mismatch throws ClassCastException here.
        switch (i) {
            case 0 -> {
                DevPluginPackageActivity owner = (DevPluginPackageActivity) activity;
                String mockScanResult = (String) obj;
                ActivityResultLauncher<Intent> launcher = owner.filePickerLauncher;
                Intent intent = new Intent(owner, QRCodeScanActivity.class);
                intent.putExtra("scene", "PluginAllType");
                // A null or whitespace-only mock result is skipped, so the scanner gets the extra
                // only when there is real text.
                if (mockScanResult != null && !StringsKt.isBlank(mockScanResult)) {
                    intent.putExtra("mock_scan_result", mockScanResult);
                }
                launcher.launch(intent);
            }
            default -> {
                HomeActivity owner = (HomeActivity) activity;
                Bundle bundle = (Bundle) obj;
                owner.jumpToDevicePlugin(bundle, true);
            }
        }
    }
}
