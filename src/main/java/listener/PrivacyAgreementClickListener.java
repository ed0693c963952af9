package listener;

import android.text.style.ClickableSpan;
import android.view.View;

import com.zenreno.smart.R;
import com.zenreno.smart.activity.BindThirdRegisterActivity;

import register.AgreementLinks;

/** The older third-party sign-up screen's link to the terms (the user agreement) of the account's region (agreement type 1). */
public final class PrivacyAgreementClickListener extends ClickableSpan {
    public final BindThirdRegisterActivity activity;

    public PrivacyAgreementClickListener(BindThirdRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        AgreementLinks.open(activity, activity.getIntent().getStringExtra("country"), activity.getIso(), R.string.agreement_privacy_A, 1);
    }
}
