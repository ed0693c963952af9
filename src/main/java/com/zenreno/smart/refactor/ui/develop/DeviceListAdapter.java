/*
 * Shows saved devices as rows, each with the device name, its duid both raw and through
 * formatDuid, a selectable summary and several action views. onCreateViewHolder inflates
 * item_blue_device and builds a MultiOptionBinding. onBindViewHolder fills that binding from
 * devices and attaches click objects that call back into this adapter's public listener fields.
 * Selection is kept in selectedIndex, which DeviceItemClickListener changes and each bind reads
 * back to colour the summary.
 */
package com.zenreno.smart.refactor.ui.develop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenreno.smart.R;

import app.ui.binding.MultiOptionBinding;

import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2;
import com.zenreno.smart.refactor.extensions.BridgeExtensions;
import com.zenreno.smart.refactor.ui.devices.DeviceItem;
import com.zenreno.smart.utils.AppUiUtils;

import entrypoint.EntryPointAccessor;

import java.util.ArrayList;

public final class DeviceListAdapter extends RecyclerView.Adapter {

    /**
     * These listeners may stay null; the click classes check each one and skip the call when it is
     * unset.
     */
    public BlueProxyCheckClickHandler onDeleteListener;
    public ScanActionHandler onItemClickListener;
    public BlueProxyCheckClickHandler onRenameListener;
    public ScanActionHandler onShareListener;
    public BlueProxyCheckClickHandler onRemoveListener;

    /**
     * Source of every row: getItemCount returns its size and onBindViewHolder reads it by
     * position.
     */
    public final ArrayList<DeviceItem> devices = new ArrayList<>();

    /**
     * Position of the highlighted row; -1 matches no position, so no row starts selected.
     */
    public int selectedIndex = -1;

    @Override
    public final int getItemCount() {
        return devices.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DeviceViewHolder2 holder = (DeviceViewHolder2) viewHolder;
        DeviceItem deviceBean = devices.get(i);

        MultiOptionBinding binding = holder.binding;
        TextView nameText = binding.optionThree;
        View rootView = (LinearLayout) binding.rootView;

        RRDeviceBeanV2 device = deviceBean.getDevice();
        // String.valueOf turns a null name into the text "null" rather than throwing.
        nameText.setText(String.valueOf(device.getName()));
        binding.optionOne.setText("[" + device.getDuid() + "]");
        binding.optionTwo.setText("[" + EntryPointAccessor.formatDuid(device.getDuid()) + "]");

        DeviceListAdapter deviceListAdapter = holder.adapter;
        TextView summary = binding.summary;
        // Example: with selectedIndex 2, only the row bound at position 2 gets the selected
        // colour, and every other bound row is reset to the unselected colour. The reset matters
        // because holders are reused.
        if (deviceListAdapter.selectedIndex == i) {
            Context context = rootView.getContext();
            summary.setTextColor(AppUiUtils.getColorCompat(context, R.color.blue_check_selected));
        } else {
            Context context2 = rootView.getContext();
            summary.setTextColor(AppUiUtils.getColorCompat(context2, R.color.blue_check_unselected));
        }

        LinearLayout linearLayout = (LinearLayout) binding.actionButton;
        // ActionCallback kind 2 falls to its default branch, which forwards deviceBean to
        // onItemClickListener.
        BridgeExtensions.setClickAction(linearLayout, new ActionCallback(2, deviceListAdapter, deviceBean));

        // The current position i is captured, so a click selects this row by setting selectedIndex
        // and redrawing the whole list.
        summary.setOnClickListener(new DeviceItemClickListener(deviceListAdapter, i, 0));

        // Kinds 0 to 3 route to onRenameListener, onShareListener, onDeleteListener and
        // onRemoveListener respectively.
        binding.hint.setOnClickListener(new DeviceActionClickListener(deviceListAdapter, deviceBean, 0));

        binding.footer.setOnClickListener(new DeviceActionClickListener(deviceListAdapter, deviceBean, 1));

        binding.label.setOnClickListener(new DeviceActionClickListener(deviceListAdapter, deviceBean, 2));

        binding.subtitle.setOnClickListener(new DeviceActionClickListener(deviceListAdapter, deviceBean, 3));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blue_device, parent, false);
        // id reported when a required child view is missing
        int missingId = R.id.tv_blue_select;
        TextView textView1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tv_blue_select);
        if (textView1 != null) {
            missingId = R.id.tv_blue_duid;
            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tv_blue_duid);
            if (textView2 != null) {
                missingId = R.id.tv_blue_duid_masked;
                TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tv_blue_duid_masked);
                if (textView3 != null) {
                    missingId = R.id.tv_blue_device_name;
                    TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.tv_blue_device_name);
                    if (textView4 != null) {
                        missingId = R.id.bt_send_raw;
                        TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.bt_send_raw);
                        if (textView5 != null) {
                            // The inflated root itself is the LinearLayout, and it is passed to
                            // the binding twice, in first and seventh position.
                            LinearLayout layout = (LinearLayout) inflate;
                            missingId = 2131297260;
                            TextView textView6 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131297260);
                            if (textView6 != null) {
                                missingId = 2131297261;
                                TextView textView7 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131297261);
                                if (textView7 != null) {
                                    missingId = 2131297263;
                                    TextView textView8 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131297263);
                                    if (textView8 != null) {
                                        MultiOptionBinding bind = new MultiOptionBinding(layout, textView1, textView2,
                                                textView3, textView4, textView5, layout, textView6, textView7, textView8);
                                        return new DeviceViewHolder2(this, bind);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
