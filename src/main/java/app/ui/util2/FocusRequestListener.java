/*
 * Waits for the window holding an EditText to gain focus, then unregisters itself so it acts once.
 * If the EditText has focus, it posts a DispatchRunnable built with the EditText and 22 to the
 * view's queue.
 */
package app.ui.util2;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import app.dispatch.DispatchRunnable;

public final class FocusRequestListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final EditText editText;

    public FocusRequestListener(EditText editText) {
        this.editText = editText;
    }

    @Override // android.view.ViewTreeObserver.OnWindowFocusChangeListener
    public final void onWindowFocusChanged(boolean z) {
        if (z) {
            View editText = this.editText;
            editText.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
            if (editText.isFocused()) {
                editText.post(new DispatchRunnable(editText, 22));
            }
        }
    }
}
