/*
 * Global layout listener that refits the held target to the visible frame on every layout pass.
 * The kind code is stored, but both switch branches make the same call, so any value behaves the
 * same way.
 */
package com.zenreno.smart.refactor.ui.webview;

import android.view.ViewTreeObserver;

import app.holder.TypedHolder;

public final class WebViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TypedHolder target;

    public final int kind;

    public WebViewLayoutListener(TypedHolder target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0:
                TypedHolder.adjustToVisibleFrame(this.target);
                break;
            default:
                TypedHolder.adjustToVisibleFrame(this.target);
                break;
        }
    }
}
