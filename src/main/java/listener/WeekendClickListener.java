package listener;

import android.view.View;

import com.zenreno.smart.R;
import com.zenreno.smart.activity.BindThirdActivity;
import com.zenreno.smart.activity.HomeManagementActivity;
import com.zenreno.smart.utils.AppUiUtils;

import presenter.HomeManagementPresenter;

/**
 * The older binding screen's buttons: the send-code button asks for the code, the back button leaves. On the home
 * screen, the home row asks for the home's new name (at most 30 characters) and sends it.
 */
public final class WeekendClickListener implements View.OnClickListener {
    public final BindThirdActivity activity;
    public final HomeManagementActivity homeActivity;

    public WeekendClickListener(BindThirdActivity activity) {
        this.activity = activity;
        this.homeActivity = null;
    }

    public WeekendClickListener(HomeManagementActivity activity) {
        this.activity = null;
        this.homeActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (homeActivity != null) {
            renameHome(homeActivity);
            return;
        }
        if (v.getId() == R.id.get_captcha_button) {
            activity.mPresenter.sendCode(null);
        } else if (v.getId() == R.id.back_button) {
            activity.finish();
        }
    }

    private static void renameHome(HomeManagementActivity home) {
        AppUiUtils.showInputDialog(home, home.getBinding().content.name.getText(), home.getString(R.string.home_name), 30,
                (dialog, text) -> {
                    String name = text.toString().trim();
                    if (name.isEmpty()) {
                        home.showMessageRes(R.string.editName_false);
                    } else {
                        HomeManagementPresenter.renameHome(home, name);
                    }
                });
    }
}
