/*
 * Clickable link span used by two dialogs. Built with an ApolloDialogAgreementUpdateK, it opens
 * AgreementSingleActivity for the update's region. Built with a PrivacyConsentDialog, it opens the
 * agreement or privacy URL in the in-app browser. At click and draw time, the two forms are told
 * apart by whether update is null, and type picks between the two links of each form. In both
 * forms the link is drawn in the theme's agreement link color with no underline.
 */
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
import com.zenreno.smart.refactor.data.models.Region;
import com.zenreno.smart.refactor.ui.agreement.AgreementSingleActivity;

import databinding.ApolloAgreementUpdateBinding;

public final class DialogLinkSpan extends ClickableSpan {
    public final int type;
    public final PrivacyConsentDialog dialog;
    /**
     * Consent-dialog binding, used only to resolve the link color. It is null in the update form.
     */
    public final DialogPrivacyConsentBinding context;
    // The agreement update dialog's links (ApolloDialogAgreementUpdateK): type 0 the privacy policy, any other the user agreement.
    public ApolloDialogAgreementUpdateK update;
    /**
     * Update-dialog binding, used only to resolve the link color. It is null in the consent form.
     */
    public ApolloAgreementUpdateBinding updateBinding;

    /**
     * Update form: dialog and context stay null, so only the update branches of onClick and
     * updateDrawState run.
     */
    public DialogLinkSpan(ApolloDialogAgreementUpdateK update, ApolloAgreementUpdateBinding updateBinding, int type) {
        this.type = type;
        this.dialog = null;
        this.context = null;
        this.update = update;
        this.updateBinding = updateBinding;
    }

    /** Opens the update's agreement page for the region the dialog was given. */
    private void openUpdateLink() {
        boolean privacy = type == 0;
        android.content.Context host = update.requireContext();
        android.content.Intent intent = new android.content.Intent(host, AgreementSingleActivity.class);
        // The Region is built from the update's "region" and "iso_code" arguments, each defaulting
        // to an empty string when absent.
        intent.putExtra("Region", new Region(update.getArguments().getString("region", ""), update.getArguments().getString("iso_code", ""), ""));
        intent.putExtra("Title", host.getString(privacy ? R.string.card_title_privacy_agreement : R.string.Base_Dialog_Agreement_Service));
        // Type 0 opens the privacy page and any other type opens the user agreement, matching the
        // title chosen above.
        intent.putExtra("Type", privacy ? AgreementSingleActivity.TYPE_PRIVACY_PROTOCOL : AgreementSingleActivity.TYPE_USER_AGREEMENT);
        host.startActivity(intent);
    }

    /**
     * Consent form: update stays null, so onClick and updateDrawState use dialog and context.
     */
    public DialogLinkSpan(PrivacyConsentDialog dialog, DialogPrivacyConsentBinding context, int type) {
        this.type = type;
        this.dialog = dialog;
        this.context = context;
    }
    
    @Override
    public final void onClick(View view) {
        // update is checked first because it alone tells the two forms apart.
        if (update != null) {
            openUpdateLink();
            return;
        }
        switch (type) {
            case 0:
                {
                    long now = SystemClock.uptimeMillis();
                    // Ignore taps within 300 ms of the last handled one
                    if (now - dialog.deviceId > 300L) {
                        // dialog.deviceId holds the time of the last handled tap and is shared by
                        // both links. A tap at 1000 ms followed by one at 1200 ms on either link
                        // gives a difference of 200, not over 300, so the second tap is ignored.
                        dialog.deviceId = now;
                        int flags = BrowserActivity.FLAGS;
                        // Type 0 opens the agreement URL, read from the dialog's agreementUrl
                        // holder at click time, with request code 112.
                        BrowserLauncher.startBrowser(ActivityDisplayUtil.getTopActivity(), (String) dialog.agreementUrl.getValue(), dialog.requireContext().getString(R.string.common_agreement), 112);
                    }
                    return;
                }
            default:
                {
                    long now = SystemClock.uptimeMillis();
                    // Ignore taps within 300 ms of the last handled one
                    if (now - dialog.deviceId > 300L) {
                        dialog.deviceId = now;
                        int flags = BrowserActivity.FLAGS;
                        // Any other type opens the privacy URL from privacyUrl, also with request
                        // code 112.
                        BrowserLauncher.startBrowser(ActivityDisplayUtil.getTopActivity(), (String) dialog.privacyUrl.getValue(), dialog.requireContext().getString(2131821250), 112);
                    }
                    return;
                }
        }
    }
    
    @Override
    public final void updateDrawState(TextPaint ds) {
        if (update != null) {
            ds.setColor(AppUiUtils.getThemeColorFromBinding(updateBinding, R.attr.agreement_agreement_link_color));
            ds.setUnderlineText(false);
            return;
        }
        ds.setColor(AppUiUtils.getThemeColorFromBinding(context, R.attr.agreement_agreement_link_color));
        ds.setUnderlineText(false);
    }
}
