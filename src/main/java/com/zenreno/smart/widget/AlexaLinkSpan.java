/*
 * Clickable text span for a KoreaAlexaCheckboxView that opens one of two web pages in the in-app
 * browser, chosen by kind. Clicks read and write the checkbox view's last-click time, so every
 * span built on the same view shares one 300 ms debounce window. onClick gets the top activity
 * from ActivityDisplayUtil and hands it to BrowserLauncher. updateDrawState tints the text with a
 * theme colour read through the binding and drops the underline.
 */
package com.zenreno.smart.widget;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.activity.BrowserLauncher;
import com.zenreno.smart.utils.AppUiUtils;

import app.compat.ComponentContainerBinding;
import kotlin.jvm.internal.Intrinsics;

public final class AlexaLinkSpan extends ClickableSpan {
    /**
     * 0 selects the first page; every other value selects the second.
     */
    public final int kind;
    public final KoreaAlexaCheckboxView checkboxView;
    public final ComponentContainerBinding binding;

    public AlexaLinkSpan(KoreaAlexaCheckboxView koreaAlexaCheckboxView, ComponentContainerBinding componentContainerBinding, int i) {
        super();
        this.kind = i;
        this.checkboxView = koreaAlexaCheckboxView;
        this.binding = componentContainerBinding;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        int i = this.kind;
        KoreaAlexaCheckboxView koreaAlexaCheckboxView = this.checkboxView;
        switch (i) {
            case 0:
                long uptimeMillis = SystemClock.uptimeMillis();
                // Ignores taps that follow the previous one within 300 ms.
                if (uptimeMillis - koreaAlexaCheckboxView.getLastClickTime() > 300) {
                    // Only accepted taps update the stored time, so the window runs from the last
                    // accepted tap. Taps at 0, 200 and 350 ms: 200 is ignored, and 350 opens the
                    // page because 350 - 0 > 300.
                    koreaAlexaCheckboxView.setLastClickTime(uptimeMillis);
                    Activity topActivity = ActivityDisplayUtil.getTopActivity();
                    // Throws a NullPointerException when no top activity is known, instead of
                    // skipping the launch.
                    Intrinsics.checkNotNull(topActivity);
                    BrowserLauncher.startBrowser(topActivity, "https://files.vendor-app.example/app/alexa_info.html", koreaAlexaCheckboxView.getContext().getString(2131821139), 112);
                    return;
                }
                return;
            // Same debounce as kind 0, but it opens the second page.
            default:
                long uptimeMillis2 = SystemClock.uptimeMillis();
                if (uptimeMillis2 - koreaAlexaCheckboxView.getLastClickTime() > 300) {
                    koreaAlexaCheckboxView.setLastClickTime(uptimeMillis2);
                    Activity topActivity2 = ActivityDisplayUtil.getTopActivity();
                    Intrinsics.checkNotNull(topActivity2);
                    BrowserLauncher.startBrowser(topActivity2, "https://files.vendor-app.example/app/alexa_transfer.html", koreaAlexaCheckboxView.getContext().getString(2131821139), 112);
                    return;
                }
                return;
        }
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint drawState) {
        int i = this.kind;
        ComponentContainerBinding componentContainerBinding = this.binding;
        switch (i) {
            case 0:
                // Both kinds style the text the same way.
                drawState.setColor(AppUiUtils.getThemeColorFromBinding(componentContainerBinding, 2130970229));
                drawState.setUnderlineText(false);
                return;
            default:
                drawState.setColor(AppUiUtils.getThemeColorFromBinding(componentContainerBinding, 2130970229));
                drawState.setUnderlineText(false);
                return;
        }
    }
}
