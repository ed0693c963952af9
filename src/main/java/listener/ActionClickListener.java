package listener;

import android.view.View;

import com.zenreno.smart.activity.ResetPasswordFirstActivity;

/** The older reset screen's resend view: a reset code is asked for. */
public final class ActionClickListener implements View.OnClickListener {
    public final ResetPasswordFirstActivity activity;

    public ActionClickListener(ResetPasswordFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendValidateCode(v);
    }
}
