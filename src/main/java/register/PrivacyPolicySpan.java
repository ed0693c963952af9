package register;

import android.text.style.ClickableSpan;
import android.view.View;

import com.zenreno.smart.activity.RegisterFirstActivity;

/** The older sign-up screen's link to the privacy policy of the region chosen (agreement type 2). */
public final class PrivacyPolicySpan extends ClickableSpan {
    public final RegisterFirstActivity activity;

    public PrivacyPolicySpan(RegisterFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        AgreementLinks.open(activity, activity.presenter, com.zenreno.smart.R.string.privacy_policy_page_title, 2);
    }
}
