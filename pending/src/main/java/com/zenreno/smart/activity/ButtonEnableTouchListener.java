/*
 * Disables the clip screen's cancel and confirm buttons when a touch starts, and re-enables them
 * when that touch ends or is cancelled.
 */
package com.zenreno.smart.activity;

import android.view.MotionEvent;
import android.view.View;

public final class ButtonEnableTouchListener implements View.OnTouchListener {
    public final ClipImageActivity activity;

    public ButtonEnableTouchListener(ClipImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The action buttons stay disabled while a gesture is in progress
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // getActionMasked strips the pointer-index bits, so a second finger's
            // ACTION_POINTER_DOWN or ACTION_POINTER_UP matches neither branch and leaves the
            // buttons as they are.
            activity.getBinding().cancelButton.setEnabled(false);
            activity.getBinding().confirmButton.setEnabled(false);
        } else if (motionEvent.getActionMasked() == MotionEvent.ACTION_CANCEL
                || motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
            activity.getBinding().cancelButton.setEnabled(true);
            activity.getBinding().confirmButton.setEnabled(true);
        }
        // Returning false leaves the event unconsumed, so the touched view still receives and
        // handles it.
        return false;
    }
}
