/*
 * Posted action that shows or hides a connection banner view, with the kind code fixed at
 * construction choosing which, so one class serves both actions.
 */
package app.ui.connection;

import android.view.View;

import zendesk.ui.android.common.connectionbanner.ConnectionBannerView;

public final class ConnectionBannerVisibilityRunnable implements Runnable {
    public final int kind;
    public final ConnectionBannerView viewInstance;

    public ConnectionBannerVisibilityRunnable(ConnectionBannerView viewInstance, int kind) {
        this.kind = kind;
        this.viewInstance = viewInstance;
    }

    @Override
    public final void run() {
        View view;
        // Kind 0 sets VISIBLE (0); every other kind sets GONE (8), which also removes the banner
        // from layout rather than leaving empty space.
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
