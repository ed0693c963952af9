/*
 * Clickable span for dialog text that forwards a tap on the text to one of the binding's
 * checkboxes, so tapping the words toggles the box. It draws in the theme's link colour without an
 * underline. Mode 0 targets optionTwo and any other mode targets optionThree.
 */
package com.zenreno.smart.theme.dialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;

import app.ui.binding.MultiOptionBinding;

import com.zenreno.smart.R;
import com.zenreno.smart.utils.AppUiUtils;

public final class CheckBoxSpan extends ClickableSpan {
    public final int mode;
    public final MultiOptionBinding target;

    public CheckBoxSpan(MultiOptionBinding optionDialogBinding, int i) {
        this.mode = i;
        this.target = optionDialogBinding;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        int i = this.mode;
        view.getClass();
        switch (i) {
            case 0:
                ((CheckBox) this.target.optionTwo).performClick();
                break;
            default:
                ((CheckBox) this.target.optionThree).performClick();
                break;
        }
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        int i = this.mode;
        MultiOptionBinding optionDialogBinding = this.target;
        textPaint.getClass();
        switch (i) {
            case 0:
                // Both modes draw the same way, so the modes differ only in which box onClick
                // targets.
                textPaint.setColor(AppUiUtils.getThemeColorFromBinding(optionDialogBinding, R.attr.coloTextLink));
                textPaint.setUnderlineText(false);
                break;
            default:
                textPaint.setColor(AppUiUtils.getThemeColorFromBinding(optionDialogBinding, R.attr.coloTextLink));
                textPaint.setUnderlineText(false);
                break;
        }
    }
}
