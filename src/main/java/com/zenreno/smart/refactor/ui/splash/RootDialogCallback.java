package com.zenreno.smart.refactor.ui.splash;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * OK button of the rooted-device notice: closes the notice, the splash goes on.
 */
public final class RootDialogCallback implements PageCallback {
    public final SplashActivity activity;

    public RootDialogCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm() {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("root_dialog");
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }
}
