/*
 * Clickable text span that forwards a tap on linked text to one of the check boxes held by a
 * ComponentContainerBinding. Tapping the words then toggles the box as a real click would, and its
 * listeners run. Every kind draws the text in the same theme colour with no underline.
 */
package com.zenreno.smart.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;

import com.zenreno.smart.utils.AppUiUtils;

import app.compat.ComponentContainerBinding;

public final class CheckBoxLinkSpan extends ClickableSpan {
    public final int kind;
    public final ComponentContainerBinding binding;

    public CheckBoxLinkSpan(ComponentContainerBinding componentContainerBinding, int i) {
        super();
        this.kind = i;
        this.binding = componentContainerBinding;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View widget) {
        int i = this.kind;
        ComponentContainerBinding componentContainerBinding = this.binding;
        switch (i) {
            // Kind 0 clicks the combined box in declaredProviders. Kinds 1 and 2 click
            // declaredDeferreds. Kind 3 and any other value click declaredSets.
            case 0:
                ((CheckBox) componentContainerBinding.declaredProviders).performClick();
                return;
            case 1:
                ((CheckBox) componentContainerBinding.declaredDeferreds).performClick();
                return;
            case 2:
                ((CheckBox) componentContainerBinding.declaredDeferreds).performClick();
                return;
            case 3:
                ((CheckBox) componentContainerBinding.declaredSets).performClick();
                return;
            default:
                ((CheckBox) componentContainerBinding.declaredSets).performClick();
                return;
        }
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint drawState) {
        // Every kind applies the same colour and removes the underline.
        int i = this.kind;
        ComponentContainerBinding componentContainerBinding = this.binding;
        switch (i) {
            case 0:
                drawState.setColor(AppUiUtils.getThemeColorFromBinding(componentContainerBinding, 2130970233));
                drawState.setUnderlineText(false);
                return;
            case 1:
                drawState.setColor(AppUiUtils.getThemeColorFromBinding(componentContainerBinding, 2130970233));
                drawState.setUnderlineText(false);
                return;
            case 2:
                drawState.setColor(AppUiUtils.getThemeColorFromBinding(componentContainerBinding, 2130970233));
                drawState.setUnderlineText(false);
                return;
            case 3:
                drawState.setColor(AppUiUtils.getThemeColorFromBinding(componentContainerBinding, 2130970233));
                drawState.setUnderlineText(false);
                return;
            default:
                drawState.setColor(AppUiUtils.getThemeColorFromBinding(componentContainerBinding, 2130970233));
                drawState.setUnderlineText(false);
                return;
        }
    }
}
