/*
 * Detaches a global-layout listener when a dialog is dismissed, removing the stored
 * KeyboardResizeListener from the container's ViewTreeObserver so it stops running after the
 * dialog closes.
 */
package app.keyboard;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public final class ViewTreeDismissListener implements DialogInterface.OnDismissListener {
    public final ViewGroup container;
    public final KeyboardResizeListener layoutListener;

    public ViewTreeDismissListener(ViewGroup viewGroup, KeyboardResizeListener keyboardResizeListener) {
        this.container = viewGroup;
        this.layoutListener = keyboardResizeListener;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        View view = this.container;
        // A null container or observer means nothing is removed and dismissal proceeds silently.
        if (view != null) {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.removeOnGlobalLayoutListener(this.layoutListener);
            }
        }
    }
}
