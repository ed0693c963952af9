package register;

import android.text.style.ClickableSpan;
import android.view.View;

import com.zenreno.smart.activity.RegisterFirstActivity;

/** The older sign-up screen's link to the user agreement of the region chosen (agreement type 1). */
public final class UserAgreementSpan extends ClickableSpan {
    public final RegisterFirstActivity activity;

    public UserAgreementSpan(RegisterFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        AgreementLinks.open(activity, activity.presenter, com.zenreno.smart.R.string.user_agreement_page_title, 1);
    }
}
