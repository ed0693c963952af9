/*
 * Click handler for a text-input dialog's buttons, where the mode decides whether a click confirms
 * the typed text or only hides the keyboard. The edit text comes through an AtomicReference, so
 * the view can be stored after this listener is built and is read at click time.
 */
package com.zenreno.smart.utils;

import android.text.Editable;
import android.view.View;

import com.zenreno.smart.widget.CompoundEditText;
import com.zenreno.smart.widget.circledialog.inter.ClickListener;

import java.util.concurrent.atomic.AtomicReference;

public final class InputDialogClickListener implements ClickListener {

    public final int mode;
    public final DialogUtil.SimpleInputDialogInterface callback;
    public final AtomicReference<CompoundEditText> viewRef;


    public InputDialogClickListener(DialogUtil.SimpleInputDialogInterface callback, AtomicReference<CompoundEditText> viewRef, final int mode) {
        this.mode = mode;
        this.callback = callback;
        this.viewRef = viewRef;
    }

    @Override
    public void onClick(View v) {
        // Mode 0 is the confirm button: the keyboard is hidden before the text is read and handed
        // on. Mode 1 and any other value just hide the keyboard.
        switch (mode) {
            case 0:
                if (viewRef.get() != null) {
                    AppUiUtils.hideKeyboard(viewRef.get());
                    Editable txt = viewRef.get().getText();
                    // A view click has no DialogInterface at hand, so the callback gets none.
                    callback.onInputConfirmed(null, txt);
                }
                break;
            case 1:
            default:
                if (viewRef.get() != null) {
                    AppUiUtils.hideKeyboard(viewRef.get());
                } else {
                    AppUiUtils.hideKeyboard(viewRef.get());
                }
                break;
        }
    }
}
