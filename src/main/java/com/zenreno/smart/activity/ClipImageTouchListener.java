/*
 * Disables the title and content views while a finger is on the image and re-enables them on
 * release or cancel, so they can't be triggered mid-gesture. Every branch returns false, which
 * leaves the event unconsumed for the touched view to handle.
 */
package com.zenreno.smart.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸时禁用两个按钮，抬起或取消后恢复
 */
public final class ClipImageTouchListener implements View.OnTouchListener {

    public final ClipImageActivity activity;

    public ClipImageTouchListener(ClipImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean result;
        // Masking drops the pointer-index bits, so the switch compares only the action code
        // against down, up and cancel.
        int action = event.getActionMasked();
        switch (action) {
            // 按下
            case MotionEvent.ACTION_DOWN -> {
                // 触摸期间禁用按钮
                activity.getBinding().titleView.setEnabled(false);
                activity.getBinding().contentView.setEnabled(false);
                result = false;
            }
            case MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // 抬起或取消后恢复按钮
                activity.getBinding().titleView.setEnabled(true);
                activity.getBinding().contentView.setEnabled(true);
                result = false;
            }
            default -> result = false;
        }
        return result;
    }
}
