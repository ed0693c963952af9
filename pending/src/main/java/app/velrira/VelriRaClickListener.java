/*
 * Click handler for a button banner, where the kind code picks which configured callbacks run on a
 * click. Every kind ends by calling OooOOo0 on the banner, after any callback and cancel step.
 */
package app.velrira;

import android.view.View;

import zendesk.ui.android.common.buttonbanner.ButtonBannerView;

public final class VelriRaClickListener implements View.OnClickListener {
    public final int kind;
    public final ButtonBannerView viewInstance;

    public VelriRaClickListener(ButtonBannerView viewInstance, int kind) {
        this.kind = kind;
        this.viewInstance = viewInstance;
    }

    @Override
    public final void onClick(View it) {
        // Kind 0 runs the primary callback, kind 1 runs no callback, kind 2 runs the secondary;
        // kind 3 and any higher code also cancel o00000 after the secondary callback.
        switch (kind) {
            case 0:
                viewInstance.o0OO00O.onPrimaryClick.invoke();
                viewInstance.OooOOo0();
                return;
            case 1:
                viewInstance.OooOOo0();
                return;
            case 2:
                viewInstance.o0OO00O.onSecondaryClick.invoke();
                viewInstance.OooOOo0();
                return;
            case 3:
                viewInstance.o0OO00O.onSecondaryClick.invoke();
                // Cancel runs after the secondary callback and before OooOOo0.
                viewInstance.o00000.cancel();
                viewInstance.OooOOo0();
                return;
            default:
                viewInstance.o0OO00O.onSecondaryClick.invoke();
                viewInstance.o00000.cancel();
                viewInstance.OooOOo0();
        }
    }
}
