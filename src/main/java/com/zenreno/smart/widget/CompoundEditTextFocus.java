package com.zenreno.smart.widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A tap anywhere on a CompoundEditText's container moves the focus into its EditText and opens the
 * keyboard for it.
 */
public final class CompoundEditTextFocus implements View.OnClickListener {
    public final CompoundEditText view;

    public CompoundEditTextFocus(CompoundEditText view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.editText.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view.editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
