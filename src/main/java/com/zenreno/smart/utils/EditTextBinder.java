/*
 * Binds an input-edit dialog layout when invoked with its root view. It publishes the edit field
 * through a shared AtomicReference, fills in the hint, text and confirm label, and for a positive
 * length limit installs trimming and length filters. Those filters toggle the tip-count view
 * through two VisibilityAction callbacks.
 */
package com.zenreno.smart.utils;

import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import app.dialog2.DialogState;
import app.text.filter.LengthLimitFilter;
import app.text.filter.TrimInputFilter;

import com.zenreno.smart.R;
import com.zenreno.smart.widget.CompoundEditText;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function2;

public final class EditTextBinder implements Function2 {
    /**
     * Receives the CompoundEditText on each invoke, so code holding the same reference can read
     * the typed text after the dialog closes.
     */
    public final AtomicReference inputReference;
    public final CharSequence hint;
    public final CharSequence text;
    public final int maxLength;

    public EditTextBinder(AtomicReference atomicReference, CharSequence charSequence, CharSequence charSequence2, int i) {
        this.inputReference = atomicReference;
        this.hint = charSequence;
        this.text = charSequence2;
        this.maxLength = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        View base = (View) obj;
        DialogState state = (DialogState) obj2;
        CompoundEditText it = (CompoundEditText) base.findViewById(R.id.dialog_input_edit_dialog_edt_input);
        View findViewById = base.findViewById(R.id.dialog_input_edit_dialog_tv_tip_count);
        AtomicReference atomicReference = this.inputReference;
        atomicReference.set(it);
        it.setHint(this.hint);
        it.setText(this.text);
        TextView textView = (TextView) base.findViewById(R.id.dialog_input_edit_dialog_btn_confirm);
        // The int overload of setText takes a string resource id.
        textView.setText(2131820977);
        int i = this.maxLength;
        // A maxLength of zero or less installs no filters at all, so input is neither trimmed nor
        // limited.
        if (i > 0) {
            // The length filter gets one action that makes the tip view VISIBLE (action 0) and one
            // that makes it GONE (action 1).
            InputFilter[] filters = {new TrimInputFilter(), new LengthLimitFilter(i, new VisibilityAction(0, findViewById), new VisibilityAction(1, findViewById))};
            it.setInputFilters(filters);
        }
        return null;
    }
}
