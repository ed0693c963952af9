package listener;

import android.content.DialogInterface;
import android.widget.Switch;

import com.zenreno.smart.activity.NotifySettingRRActivity;
import com.zenreno.smart.activity.SwitchSaveCallback;

/** The question before the devices' notifications go off: confirmed, they are turned off and saved. */
public final class SwitchConfirmListener implements DialogInterface.OnClickListener {
    public final NotifySettingRRActivity activity;
    public final Switch switchView;

    public SwitchConfirmListener(NotifySettingRRActivity activity, Switch switchView) {
        this.activity = activity;
        this.switchView = switchView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        // Turned off by the screen: the tag keeps the watcher from asking again.
        switchView.setTag(new Object());
        switchView.setChecked(false);
        activity.settings.deviceSwitch = false;
        activity.showLoading();
        activity.saveConfig(new SwitchSaveCallback(activity, switchView, true));
    }
}
