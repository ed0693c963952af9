package listener;

import android.text.style.ClickableSpan;
import android.view.View;

import com.zenreno.smart.R;
import com.zenreno.smart.activity.BindThirdRegisterActivity;

import register.AgreementLinks;

/** The older third-party sign-up screen's link to the user agreement of the account's region (agreement type 1). */
public final class UserAgreementClickListener extends ClickableSpan {
    public final BindThirdRegisterActivity activity;

    public UserAgreementClickListener(BindThirdRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        AgreementLinks.open(activity, activity.getIntent().getStringExtra("country"), activity.getIso(), R.string.user_agreement_page_title, 1);
    }
}
