/*
 * RecyclerView row holder for DeviceScanAdapter that keeps the row's item binding, whose root must
 * be a LinearLayout, and its adapter; ActionHandler kind 0 reads the binding root for a Context.
 */
package com.zenreno.smart.refactor.ui.develop;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.ItemViewBinding;

public final class DeviceViewHolder extends RecyclerView.ViewHolder {
    public final DeviceScanAdapter adapter;
    public final ItemViewBinding itemBinding;

    public DeviceViewHolder(DeviceScanAdapter deviceScanAdapter, ItemViewBinding scanItemBinding) {
        super((LinearLayout) scanItemBinding.root);
        this.adapter = deviceScanAdapter;
        this.itemBinding = scanItemBinding;
    }
}
