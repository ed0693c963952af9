/*
 * BaseItemAdapter for PicUrl elements that uses the same DeviceCache layout and DeviceCardBinder
 * as DeviceListAdapter but passes 1 as the binder's last argument; the row equal to
 * selectedPosition is bound as selected.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zenreno.smart.sdk.bean.PicUrl;

import mqtt.dedup.DeviceCache;

public final class PictureAdapter extends BaseItemAdapter {
    @Override
    public final void bindItem(BaseViewHolder viewHolder, int i, Object item) {
        viewHolder.bindSelection((PicUrl) item, this.selectedPosition == i);
    }

    @Override
    public final BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        DeviceCache binding = DeviceCache.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new DeviceCardBinder(binding, viewType, 1);
    }
}
