/*
 * Function0 callback that shows or hides one view according to an action code fixed at
 * construction.
 */
package com.zenreno.smart.utils;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class VisibilityAction implements Function0 {
    public final int action;
    public final View view;

    public VisibilityAction(int i, View view) {
        this.action = i;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.action;
        View view = this.view;
        // Action 0 sets VISIBLE (0), and any other value sets GONE (8). Returns null, and the view
        // must be non-null.
        switch (i) {
            case 0:
                view.setVisibility(0);
                return null;
            default:
                view.setVisibility(8);
                return null;
        }
    }
}
