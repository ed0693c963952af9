package common;

import android.view.View;

import com.zenreno.smart.activity.ActualLoginActivity;

/** The older login screen's switch to signing in with a phone code. */
public final class DayClickListener2 implements View.OnClickListener {
    public final ActualLoginActivity activity;

    public DayClickListener2(ActualLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loginWithPhoneCode(v);
    }
}
