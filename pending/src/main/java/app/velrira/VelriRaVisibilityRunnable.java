/*
 * Posted action that shows or hides a button banner, chosen by the kind code given at
 * construction.
 */
package app.velrira;

import android.view.View;

import zendesk.ui.android.common.buttonbanner.ButtonBannerView;

public final class VelriRaVisibilityRunnable implements Runnable {
    public final int kind;
    public final ButtonBannerView viewInstance;

    public VelriRaVisibilityRunnable(ButtonBannerView viewInstance, int kind) {
        this.kind = kind;
        this.viewInstance = viewInstance;
    }

    @Override
    public final void run() {
        View view;
        // Kind 0 sets VISIBLE (0); any other kind sets GONE (8), which takes the banner out of
        // layout entirely.
        switch (kind) {
            case 0:
                view = viewInstance;
                view.setVisibility(0);
                return;
            default:
                view = viewInstance;
                view.setVisibility(8);
        }
    }
}
