/*
 * Cancelling the loading dialog runs the activity's own onBackPressed, so a cancelled wait behaves
 * like a back press on that screen.
 */
package com.zenreno.smart.activity;

import android.content.DialogInterface;

public final class LoadingCancelListener implements DialogInterface.OnCancelListener {
    public final BaseActivity activity;

    public LoadingCancelListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.onBackPressed();
    }
}
