/*
 * Lists Bluetooth LE scan results, one row each, showing a display name from
 * EntryPointAccessor.getDeviceName and the device's address in brackets. onCreateViewHolder
 * inflates item_blue_scan and fails at once if either text view is absent. onBindViewHolder
 * attaches an ActionHandler to the row content, carrying the holder, the name, this adapter and
 * the ScanResult.
 */
package com.zenreno.smart.refactor.ui.develop;

import android.bluetooth.le.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenreno.smart.R;

import com.zenreno.smart.refactor.extensions.BridgeExtensions;

import entrypoint.EntryPointAccessor;

import java.util.ArrayList;

public final class DeviceScanAdapter extends RecyclerView.Adapter {

    /**
     * Source of every row: getItemCount returns its size and onBindViewHolder reads it by
     * position.
     */
    public final ArrayList<ScanResult> scanResults = new ArrayList<>();
    public ScanActionHandler clickListener;

    @Override
    public final int getItemCount() {
        return scanResults.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position) {
        DeviceViewHolder deviceViewHolder = (DeviceViewHolder) recyclerViewHolder;
        ScanResult scanResult = scanResults.get(position);
        String name = EntryPointAccessor.getDeviceName(scanResult);
        // The name is computed once and also handed to ActionHandler, so the click works with the
        // same text the row shows.
        String address = scanResult.getDevice().getAddress();
        com.google.firebase.messaging.ItemViewBinding itemBinding = deviceViewHolder.itemBinding;
        ((TextView) itemBinding.name).setText(name);
        ((TextView) itemBinding.detail).setText("[" + address + "]");
        LinearLayout linearLayout = (LinearLayout) itemBinding.content;
        DeviceScanAdapter adapter = deviceViewHolder.adapter;
        // A new handler is created on every bind, so a recycled row always acts on the ScanResult
        // now at this position.
        BridgeExtensions.setClickAction(linearLayout, new ActionHandler(deviceViewHolder, name, adapter, scanResult, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blue_scan, parent, false);
        LinearLayout layout = (LinearLayout) inflate;
        // id reported when a required child view is missing
        int missingId = 2131297262;
        // Lookups run in order and missingId is set before each one, so the NullPointerException
        // names the first absent view.
        TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131297262);
        if (nameText != null) {
            missingId = 2131297263;
            TextView addressText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131297263);
            if (addressText != null) {
                com.google.firebase.messaging.ItemViewBinding bind = new com.google.firebase.messaging.ItemViewBinding(layout, layout,
                        nameText, addressText, 15);
                return new DeviceViewHolder(this, bind);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
