/*
 * Click listener for the tip overlay roots, with its branch chosen by kind at construction.
 * BindingInflater passes 0 for activities and 1 for fragments, and BaseFragment reuses 1. Any
 * other kind behaves like 1.
 */
package com.zenreno.smart.refactor.ui;

import android.util.TypedValue;
import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;

    public ClickHandler(int i) {
        this.kind = i;
    }

    private final void clickNoop(View v) {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Clicks only read a static field and otherwise do nothing.
        switch (this.kind) {
            case 0:
                int defaultFlags = BaseActivity.DEFAULT_FLAGS;
                return;
            case 1:
                break;
            default:
                break;
        }
    }
}
