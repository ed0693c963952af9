package listener;

import android.text.style.ClickableSpan;
import android.view.View;

import com.zenreno.smart.R;
import com.zenreno.smart.activity.BindThirdRegisterActivity;

import register.AgreementLinks;

/** The older third-party sign-up screen's link to the privacy policy of the account's region (agreement type 2). */
public final class PrivacyPolicyClickListener extends ClickableSpan {
    public final BindThirdRegisterActivity activity;

    public PrivacyPolicyClickListener(BindThirdRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        AgreementLinks.open(activity, activity.getIntent().getStringExtra("country"), activity.getIso(), R.string.privacy_policy_page_title, 2);
    }
}
