/*
 * Long-press handler for the device control card; it reports the card's itemRoot integer tag to
 * the owner adapter's secondaryCallback.
 */
package app.adapters;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenreno.smart.refactor.ui.devices.DevicesActionListener;

public final class ControlLongClickListener implements View.OnLongClickListener {
    public final DeviceListAdapter2 owner;
    public final ControlPanelHolder holder;

    public ControlLongClickListener(DeviceListAdapter2 deviceListAdapter2, ControlPanelHolder controlPanelHolder) {
        this.owner = deviceListAdapter2;
        this.holder = controlPanelHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        DevicesActionListener devicesActionListener = this.owner.secondaryCallback;
        if (devicesActionListener != null) {
            Object tag = ((ConstraintLayout) this.holder.binding.itemRoot).getTag(2131297184);
            devicesActionListener.selectItem(((Integer) tag).intValue());
        }
        // Returning true marks the long press as handled even when no secondaryCallback is set, so
        // the card's click action does not also fire.
        return true;
    }
}
