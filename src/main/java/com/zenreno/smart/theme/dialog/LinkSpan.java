/*
 * Clickable span for consent dialogs, with three shapes picked by the constructor. The NpsDialog
 * shape opens a fixed web page in a browser. Mode 0 flips the checkbox group according to
 * optionOne. Mode 1 opens the same page for a PrivacyAgreementDialog. Both browser paths ignore
 * repeated taps using a timestamp stored on the dialog. A non-null npsDialog or npsViews takes
 * precedence over mode in onClick and updateDrawState.
 */
package com.zenreno.smart.theme.dialog;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;

import app.ui.binding.MultiOptionBinding;
import dialogbinding.DialogViews;

import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.R;
import com.zenreno.smart.activity.BrowserActivity;
import com.zenreno.smart.activity.BrowserLauncher;
import com.zenreno.smart.utils.AppUiUtils;
import com.zenreno.smart.widget.AccessibilityTextButton;

public final class LinkSpan extends ClickableSpan {
    public final int mode;
    public final Object target;
    /**
     * Null in the NpsDialog constructor. In mode 0 it supplies optionOne, and in modes 0 and 1 it
     * supplies the theme for the text colour.
     */
    public final MultiOptionBinding binding;
    // Mode 2: the NPS consent dialog's link (NpsDialog), debounced by its lastShownMillis.
    public NpsDialog npsDialog;
    /**
     * Set only by the NpsDialog constructor; updateDrawState checks it first.
     */
    public DialogViews npsViews;

    /**
     * mode is stored, but onClick returns before reading it because npsDialog is set.
     */
    public LinkSpan(NpsDialog npsDialog, DialogViews npsViews, int mode) {
        this.mode = mode;
        this.target = npsDialog;
        this.binding = null;
        this.npsDialog = npsDialog;
        this.npsViews = npsViews;
    }

    /**
     * The dialog argument is not stored. optionOne is read from the first binding, and the three
     * outputs are written to the second.
     */
    public LinkSpan(MultiOptionBinding optionDialogBinding, PrivacyAgreementDialog privacyAgreementDialog, MultiOptionBinding optionDialogBinding2) {
        this.mode = 0;
        this.binding = optionDialogBinding;
        this.target = optionDialogBinding2;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        if (npsDialog != null) {
            long now = SystemClock.uptimeMillis();
            // Example: taps at 1000 ms and 1200 ms differ by 200, so the second tap is ignored. A
            // tap at 1400 ms passes and becomes the new timestamp. uptimeMillis never jumps when
            // the wall clock changes.
            if (now - npsDialog.getLastShownMillis() > 300) {
                npsDialog.setLastShownMillis(now);
                String title = npsDialog.requireContext().getString(R.string.resource_key_ad_info_title);
                BrowserLauncher.startBrowser(ActivityDisplayUtil.getTopActivity(), "https://files.vendor.example/app/ad_info.html", title, 112);
            }
            return;
        }
        int i = this.mode;
        Object obj = this.target;
        view.getClass();
        switch (i) {
            case 0:
                MultiOptionBinding optionDialogBinding = (MultiOptionBinding) obj;
                // Inverts optionOne's current state and pushes it to both sub-boxes and the
                // button. optionOne itself is not set here.
                boolean newChecked = !((CheckBox) this.binding.optionOne).isChecked();
                ((CheckBox) optionDialogBinding.optionThree).setChecked(newChecked);
                ((CheckBox) optionDialogBinding.optionTwo).setChecked(newChecked);
                ((AccessibilityTextButton) optionDialogBinding.actionButton).setEnabled(newChecked);
                break;
            default:
                long now = SystemClock.uptimeMillis();
                PrivacyAgreementDialog dialog = (PrivacyAgreementDialog) obj;
                // Ignore repeated taps within 300 ms.
                if (now - dialog.getClickTimestamp() > 300) {
                    // The timestamp is stored before launching, so another tap during the launch
                    // is filtered.
                    dialog.setClickTimestamp(now);
                    int companionMarker = BrowserActivity.FLAGS;
                    Activity topActivity = ActivityDisplayUtil.getTopActivity();
                    // getClass throws NullPointerException if there is no top activity.
                    topActivity.getClass();
                    String string = dialog.requireContext().getString(R.string.resource_key_ad_info_title);
                    BrowserLauncher.startBrowser(topActivity, "https://files.vendor.example/app/ad_info.html", string, 112);
                    break;
                }
                break;
        }
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        if (npsViews != null) {
            // The NpsDialog shape draws in the link colour from its DialogViews theme.
            textPaint.setColor(AppUiUtils.getThemeColorFromBinding(npsViews, R.attr.coloTextLink));
            textPaint.setUnderlineText(false);
            return;
        }
        int i = this.mode;
        MultiOptionBinding optionDialogBinding = this.binding;
        textPaint.getClass();
        switch (i) {
            case 0:
                textPaint.setColor(AppUiUtils.getThemeColorFromBinding(optionDialogBinding, R.attr.coloTextLink));
                textPaint.setUnderlineText(false);
                break;
            default:
                // Mode 1 uses the colorTextPassword theme attribute instead of the link colour.
                textPaint.setColor(AppUiUtils.getThemeColorFromBinding(optionDialogBinding, R.attr.colorTextPassword));
                textPaint.setUnderlineText(false);
                break;
        }
    }

    /**
     * Mode 1 constructor: the dialog is the click target, and the binding only supplies the text
     * colour.
     */
    public LinkSpan(PrivacyAgreementDialog privacyAgreementDialog, MultiOptionBinding optionDialogBinding) {
        this.mode = 1;
        this.target = privacyAgreementDialog;
        this.binding = optionDialogBinding;
    }
}
