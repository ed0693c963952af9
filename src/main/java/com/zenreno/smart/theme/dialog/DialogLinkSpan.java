package com.zenreno.smart.theme.dialog;

import android.os.SystemClock;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zenreno.smart.databinding.DialogPrivacyConsentBinding;
import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.R;
import com.zenreno.smart.activity.BrowserActivity;
import com.zenreno.smart.activity.BrowserLauncher;
import com.zenreno.smart.utils.AppUiUtils;

/**
 * Type 0 opens the agreement URL and any other type opens the privacy URL, each in the browser
 * from the top activity.
 */
public final class DialogLinkSpan extends ClickableSpan {
    public final int type;
    public final PrivacyConsentDialog dialog;
    public final DialogPrivacyConsentBinding context;

    public DialogLinkSpan(PrivacyConsentDialog dialog, DialogPrivacyConsentBinding context, int type) {
        this.type = type;
        this.dialog = dialog;
        this.context = context;
    }
    
    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    long now = SystemClock.uptimeMillis();
                    // Ignore taps within 300 ms of the last handled one
                    if (now - dialog.deviceId > 300L) {
                        // deviceId holds the time of the last handled tap and is shared by both
                        // links. So a tap on one also blocks the other for 300 ms. Example: with a
                        // last tap at 1000, a tap at 1300 is ignored and one at 1301 opens.
                        dialog.deviceId = now;
                        int flags = BrowserActivity.FLAGS;
                        BrowserLauncher.startBrowser(ActivityDisplayUtil.getTopActivity(), (String) dialog.agreementUrl.getValue(), dialog.requireContext().getString(R.string.common_agreement), 112);
                    }
                    return;
                }
            default:
                {
                    long now = SystemClock.uptimeMillis();
                    // Ignore taps within 300 ms of the last handled one
                    if (now - dialog.deviceId > 300L) {
                        // Same shared timestamp as the agreement link, so the two links debounce
                        // each other.
                        dialog.deviceId = now;
                        int flags = BrowserActivity.FLAGS;
                        BrowserLauncher.startBrowser(ActivityDisplayUtil.getTopActivity(), (String) dialog.privacyUrl.getValue(), dialog.requireContext().getString(2131821250), 112);
                    }
                    return;
                }
        }
    }
    
    @Override
    public final void updateDrawState(TextPaint ds) {
        // The link colour comes from the theme attribute, and the underline is turned off.
        ds.setColor(AppUiUtils.getThemeColorFromBinding(context, R.attr.agreement_agreement_link_color));
        ds.setUnderlineText(false);
    }
}
