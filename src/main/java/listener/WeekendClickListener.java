package listener;

import android.view.View;

import com.zenreno.smart.R;
import com.zenreno.smart.activity.BindThirdActivity;
import com.zenreno.smart.activity.HomeManagementActivity;
import com.zenreno.smart.utils.AppUiUtils;

import presenter.HomeManagementPresenter;

/**
 * The older binding screen's buttons (the send-code button asks for the code, the back button leaves), and the home row
 * of the home screen (asks for the home's new name, at most 30 characters, and sends it).
 */
public final class WeekendClickListener implements View.OnClickListener {
    public final BindThirdActivity activity;
    private final HomeManagementActivity home;

    public WeekendClickListener(BindThirdActivity activity) {
        this.activity = activity;
        this.home = null;
    }

    public WeekendClickListener(HomeManagementActivity home) {
        this.activity = null;
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        if (home != null) {
            AppUiUtils.showInputDialog(home, home.getBinding().content.name.getText(), home.getString(R.string.home_name), 30, (dialog, text) -> {
                String name = text.toString().trim();
                if (name.isEmpty()) {
                    home.showMessageRes(R.string.editName_false);
                } else {
                    HomeManagementPresenter.renameHome(home, name);
                }
            });
        } else if (v.getId() == R.id.get_captcha_button) {
            activity.mPresenter.sendCode(null);
        } else if (v.getId() == R.id.back_button) {
            activity.finish();
        }
    }
}
