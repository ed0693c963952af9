package upgradelist;

import android.widget.CompoundButton;

import com.zenreno.smart.adapter.UpgradeDeviceAdapter;
import com.zenreno.smart.widget.WatchableSwitch;

import upgrade.UpgradeItem;

/**
 * A row switch's watcher: the user's change picks the row's device for "upgrade all" (or leaves it out).
 * A change the adapter made while binding (the switch's tag is set) only clears that mark.
 */
public final class CheckChangeListener implements WatchableSwitch.CheckWatcher {
    public final UpgradeDeviceAdapter.OnItemToggleListener listener;
    public final UpgradeItem item;

    public CheckChangeListener(UpgradeDeviceAdapter.OnItemToggleListener listener, UpgradeItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public boolean canChangeCheck() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getTag() != null) {
            buttonView.setTag(null);
            return;
        }
        // A listener that refuses the change puts the switch back.
        if (listener != null && !listener.onToggle(item.did, isChecked)) {
            buttonView.setTag(new Object());
            buttonView.toggle();
            return;
        }
        item.checked = isChecked;
    }
}
