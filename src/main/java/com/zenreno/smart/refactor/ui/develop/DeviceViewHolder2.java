/*
 * Holds one row's MultiOptionBinding together with its DeviceListAdapter, making the binding's
 * root LinearLayout the holder's item view; onBindViewHolder reads both fields back.
 */
package com.zenreno.smart.refactor.ui.develop;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MultiOptionBinding;

public final class DeviceViewHolder2 extends RecyclerView.ViewHolder {

    public final DeviceListAdapter adapter;
    public final MultiOptionBinding binding;

    public DeviceViewHolder2(DeviceListAdapter adapter, MultiOptionBinding binding) {
        super((LinearLayout) binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
    }
}
