/*
 * Only afterTextChanged does anything, so the hint is updated once per edit, when the text is
 * complete.
 */
package com.zenreno.smart.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows a CompoundEditText's hint only while its EditText is empty.
 */
public final class CompoundEditTextHintWatcher implements TextWatcher {
    public final CompoundEditText view;

    public CompoundEditTextHintWatcher(CompoundEditText view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // GONE also frees the hint's space: typing "a" hides the hint, and deleting back to empty
        // shows it again.
        view.hintView.setVisibility(s == null || s.length() == 0 ? View.VISIBLE : View.GONE);
    }
}
