/*
 * Defers one of two follow-up actions on an activity until run() is called. For kind 0, it opens
 * the QR scanner from DevPluginPackageActivity through that activity's qrScanResultLauncher. Any
 * other kind passes a Bundle to HomeActivity.handleExtras. The untyped payload means a String or
 * null for kind 0 and a Bundle otherwise.
 */
package com.zenreno.smart.activity;

import android.content.Intent;
import android.os.Bundle;

import com.zenreno.smart.refactor.ui.qrcode.QRCodeScanActivity;

public final class DeferredLaunchRunnable implements Runnable {
    public final int kind;
    public final ActivityBase target;
    public final Object payload;

    public DeferredLaunchRunnable(ActivityBase target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object payload = this.payload;
        ActivityBase target = this.target;
        switch (kind) {
            case 0:
                // For kind 0 the target must be a DevPluginPackageActivity, or this cast throws
                // ClassCastException.
                DevPluginPackageActivity developerPluginPackageActivity = (DevPluginPackageActivity) target;
                androidx.activity.result.OooO0o_2 qrScanResultLauncher = developerPluginPackageActivity.qrScanResultLauncher;
                Intent intent = new Intent(developerPluginPackageActivity, QRCodeScanActivity.class);
                intent.putExtra("scene", "PluginAllType");
                String mockScanResult = (String) payload;
                // A null mock result, or one for which OooooOo returns true, leaves the
                // mock_scan_result extra off the intent.
                if (mockScanResult != null && !kotlin.text.OooOo0o_2.OooooOo(mockScanResult)) {
                    intent.putExtra("mock_scan_result", mockScanResult);
                }
                // The intent goes to the stored launcher rather than to startActivity, so the scan
                // outcome returns through whatever that launcher was set up with.
                qrScanResultLauncher.OooO00o(intent);
                return;
            default:
                // A payload that is not a Bundle (a null payload casts without error) throws
                // ClassCastException here. The true flag is passed to handleExtras unchanged.
                Bundle bundle = (Bundle) payload;
                ((HomeActivity) target).handleExtras(bundle, true);
                return;
        }
    }
}
