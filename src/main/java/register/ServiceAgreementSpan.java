package register;

import android.text.style.ClickableSpan;
import android.view.View;

import com.zenreno.smart.activity.RegisterFirstActivity;

/** The older sign-up screen's link to the service agreement of the region chosen (the user agreement, agreement type 1). */
public final class ServiceAgreementSpan extends ClickableSpan {
    public final RegisterFirstActivity activity;

    public ServiceAgreementSpan(RegisterFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        AgreementLinks.open(activity, activity.presenter, com.zenreno.smart.R.string.service_agreement, 1);
    }
}
