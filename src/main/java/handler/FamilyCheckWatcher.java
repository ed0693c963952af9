package handler;

import android.widget.CompoundButton;

import com.zenreno.smart.activity.NotifySettingTYActivity;
import com.zenreno.smart.widget.WatchableSwitch;

/**
 * The Tuya push screen's switch of home (sharing) messages: a change the user made is sent (a change the screen made carries a tag and is
 * let through); one that could not be sent is turned back.
 */
public final class FamilyCheckWatcher implements WatchableSwitch.CheckWatcher {
    public final NotifySettingTYActivity activity;

    public FamilyCheckWatcher(NotifySettingTYActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canChangeCheck() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (button.getTag() != null) {
            button.setTag(null);
            return;
        }
        if (!NotifySettingTYActivity.onFamilySwitchChanged(activity, (WatchableSwitch) button, isChecked)) {
            button.setTag(new Object());
            button.setChecked(!isChecked);
        }
    }
}
