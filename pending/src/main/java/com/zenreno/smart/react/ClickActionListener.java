/*
 * Click listener whose branch is chosen by the mode passed at construction: mode 0 returns at
 * once, mode 1 reads UiDefaults.DEFAULT_VALUE and any other mode reads ThemeResources.TYPED_VALUE;
 * the clicked view is not used.
 */
package com.zenreno.smart.react;

import android.util.TypedValue;
import android.view.View;

import com.zenreno.smart.refactor.ui.UiDefaults;

import themeres.ThemeResources;

public final class ClickActionListener implements View.OnClickListener {
    public final int mode;

    public ClickActionListener(int i) {
        this.mode = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                return;
            case 1:
                int i = UiDefaults.DEFAULT_VALUE;
                return;
            default:
                TypedValue typedValue = ThemeResources.TYPED_VALUE;
                return;
        }
    }

    private final void handleClick(View view) {
    }
}
