package actions;

import android.view.View;

import com.zenreno.smart.R;
import com.zenreno.smart.activity.ActualLoginActivity;
import com.zenreno.smart.activity.BindThirdRegisterActivity;
import com.zenreno.smart.activity.RegisterFirstActivity;

/**
 * The older login screen's link back to the password (the phone-code mode is left); the older sign-up screen's link to
 * the login screen; the older third-party sign-up screen's buttons (confirm opens the account, the others go back).
 */
public final class LoginLinkListener implements View.OnClickListener {
    public final Object target;

    public LoginLinkListener(ActualLoginActivity activity) {
        this.target = activity;
    }

    public LoginLinkListener(RegisterFirstActivity activity) {
        this.target = activity;
    }

    public LoginLinkListener(BindThirdRegisterActivity activity) {
        this.target = activity;
    }

    @Override
    public void onClick(View v) {
        if (target instanceof ActualLoginActivity) {
            ActualLoginActivity activity = (ActualLoginActivity) target;
            activity.loginMode = 2;
            activity.switchLoginMode();
        } else if (target instanceof RegisterFirstActivity) {
            RegisterFirstActivity.openLogin((RegisterFirstActivity) target);
        } else if (target instanceof BindThirdRegisterActivity) {
            BindThirdRegisterActivity activity = (BindThirdRegisterActivity) target;
            if (v.getId() == R.id.btn_confirm) {
                activity.getPresenter().registerThird();
            } else {
                activity.finish();
            }
        }
    }
}
