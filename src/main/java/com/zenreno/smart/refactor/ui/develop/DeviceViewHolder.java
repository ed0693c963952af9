package com.zenreno.smart.refactor.ui.develop;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.o00Ooo_2;

/**
 * Its root view comes from the item binding and must be a LinearLayout, or the constructor cast
 * throws.
 */
public final class DeviceViewHolder extends RecyclerView.ViewHolder {
    public final DeviceScanAdapter adapter;
    public final o00Ooo_2 itemBinding;

    public DeviceViewHolder(DeviceScanAdapter deviceScanAdapter, o00Ooo_2 scanItemBinding) {
        super((LinearLayout) scanItemBinding.o0OoOo0);
        this.adapter = deviceScanAdapter;
        this.itemBinding = scanItemBinding;
    }
}
