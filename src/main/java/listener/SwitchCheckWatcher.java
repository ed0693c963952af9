package listener;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.zenreno.smart.activity.NotifySettingRRActivity;
import com.zenreno.smart.widget.WatchableSwitch;

/**
 * A switch of the notification settings screen: a change the user made is saved (turning one off is asked about
 * first, for the devices); a change the screen refuses is turned back.
 */
public final class SwitchCheckWatcher implements WatchableSwitch.CheckWatcher {
    public final NotifySettingRRActivity activity;

    public SwitchCheckWatcher(NotifySettingRRActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canChangeCheck() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Switch s = (Switch) button;
        if (!NotifySettingRRActivity.handleSwitchCheck(activity, s, !isChecked)) {
            // Android reports no change made while it reports one: the switch turned back keeps no tag.
            s.setChecked(!isChecked);
        }
    }
}
