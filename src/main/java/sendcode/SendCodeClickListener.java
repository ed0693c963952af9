package sendcode;

import android.view.View;

import com.zenreno.smart.activity.ResetPasswordFirstActivity;

/** The older reset screen's next button: the code typed is checked. */
public final class SendCodeClickListener implements View.OnClickListener {
    public final ResetPasswordFirstActivity activity;

    public SendCodeClickListener(ResetPasswordFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideSoftKeyboard();
        activity.presenter.checkCode();
    }
}
