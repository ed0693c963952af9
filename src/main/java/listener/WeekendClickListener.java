package listener;

import android.view.View;

import com.zenreno.smart.R;
import com.zenreno.smart.activity.BindThirdActivity;

/** The older binding screen's buttons: the send-code button asks for the code, the back button leaves. */
public final class WeekendClickListener implements View.OnClickListener {
    public final BindThirdActivity activity;

    public WeekendClickListener(BindThirdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.get_captcha_button) {
            activity.mPresenter.sendCode(null);
        } else if (v.getId() == R.id.back_button) {
            activity.finish();
        }
    }
}
