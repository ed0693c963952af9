/*
 * BaseItemAdapter for DeviceItem elements: each row is inflated from DeviceCache and drawn by a
 * DeviceCardBinder created with 0 as its last argument, and the row whose position equals
 * selectedPosition is bound as selected.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenreno.smart.refactor.ui.devices.DeviceItem;

import mqtt.dedup.DeviceCache;

public final class DeviceListAdapter extends BaseItemAdapter {
    @Override
    public final void bindItem(BaseViewHolder viewHolder, int i, Object item) {
        DeviceItem deviceItem = (DeviceItem) item;
        viewHolder.bindSelection(deviceItem, i == this.selectedPosition);
    }

    @Override
    public final BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        DeviceCache binding = DeviceCache.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new DeviceCardBinder(binding, viewType, 0);
    }
}
