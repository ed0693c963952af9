package upgradeactions;

import android.view.View;

import com.zenreno.smart.adapter.UpgradeDeviceAdapter;

/** A row's tap where the row has notes to show: the arrow turns and the notes are shown or hidden. */
public final class ActionClickListener implements View.OnClickListener {
    public final UpgradeDeviceAdapter.DeviceViewHolder holder;

    public ActionClickListener(UpgradeDeviceAdapter.DeviceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        boolean open = !holder.retryButton.isActivated();
        holder.retryButton.setActivated(open);
        holder.errorText.setVisibility(open ? View.VISIBLE : View.GONE);
    }
}
