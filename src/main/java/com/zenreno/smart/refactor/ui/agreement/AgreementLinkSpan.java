/*
 * Clickable span for agreement text. Depending on the variant, it either clicks the confirm
 * dialog's checkbox or opens AgreementSingleActivity with a title string and a type code. When a
 * service agreement string is present it goes to AgreementSingleActivity.start; otherwise an
 * Intent carries the region, title, type and first-launch flag as extras. updateDrawState drops
 * the underline for the checkbox variant and sets a fixed color for the others.
 */
package com.zenreno.smart.refactor.ui.agreement;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zenreno.smart.refactor.data.models.Region;

import databinding.DialogAgreementConfirmBinding;

public final class AgreementLinkSpan extends ClickableSpan {
    // 0 opens agreement type 1, any other value agreement type 2
    public final int variant;
    public final String serviceAgreement;
    public final FragmentActivity host;
    public final Region region;
    public final boolean firstLaunch;
    // Variant 2: the consent text of the agreement confirm dialog (ApolloDialogAgreementConfirmK), a tap on which ticks its box.
    public DialogAgreementConfirmBinding binding;

    public AgreementLinkSpan(DialogAgreementConfirmBinding binding, int variant) {
        // Fills host, region and agreement with null and the flag with false; for variant 2,
        // onClick and updateDrawState read only binding.
        this(null, null, null, false, variant);
        this.binding = binding;
    }

    public AgreementLinkSpan(String serviceAgreement, FragmentActivity host, Region region, boolean z, int variant) {
        this.variant = variant;
        this.serviceAgreement = serviceAgreement;
        this.host = host;
        this.region = region;
        this.firstLaunch = z;
    }

    @Override
    public void onClick(View widget) {
        switch (this.variant) {
            case 2:
                // performClick runs the checkbox's own click handling, so any listener on it fires
                // as if the box were tapped.
                binding.checkbox.performClick();
                return;
            case 0:
                // A null or empty agreement both take the Intent path; for example, "" leads here,
                // not to start.
                if (this.serviceAgreement == null || this.serviceAgreement.length() == 0) {
                    String string = this.host.getString(2131821300);
                    Intent intent = new Intent(this.host, AgreementSingleActivity.class);
                    intent.putExtra("Region", this.region);
                    intent.putExtra("Title", string);
                    intent.putExtra("Type", 1);
                    intent.putExtra("First_Launch", this.firstLaunch);
                    this.host.startActivity(intent);
                    return;
                }
                String string2 = this.host.getString(2131821300);
                AgreementSingleActivity.start(this.host, this.serviceAgreement, string2, 1, this.firstLaunch);
                return;
            // Every variant other than 0 and 2, negatives included, lands here with type 2.
            default:
                if (this.serviceAgreement == null || this.serviceAgreement.length() == 0) {
                    String string = this.host.getString(2131821250);
                    Intent intent = new Intent(this.host, AgreementSingleActivity.class);
                    intent.putExtra("Region", this.region);
                    intent.putExtra("Title", string);
                    intent.putExtra("Type", 2);
                    intent.putExtra("First_Launch", this.firstLaunch);
                    this.host.startActivity(intent);
                    return;
                }
                String string3 = this.host.getString(2131821250);
                AgreementSingleActivity.start(this.host, this.serviceAgreement, string3, 2, this.firstLaunch);
                return;
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (variant == 2) {
            ds.setUnderlineText(false);
            return;
        }
        // For variants other than 2 the color is fixed and the underline setting is left
        // untouched.
        ds.setColor(-16745729);
    }
}
