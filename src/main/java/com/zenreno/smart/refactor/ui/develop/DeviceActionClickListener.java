/*
 * Routes clicks on one device row's action views to the adapter listener picked by kind: 0 rename,
 * 1 share, 2 delete, and any other value remove. Each listener is given the bound DeviceItem.
 */
package com.zenreno.smart.refactor.ui.develop;

import android.view.View;

import com.zenreno.smart.refactor.ui.devices.DeviceItem;

public final class DeviceActionClickListener implements View.OnClickListener {
    public final int kind;
    public final DeviceListAdapter adapter;
    public final DeviceItem deviceBean;

    public DeviceActionClickListener(DeviceListAdapter deviceListAdapter, DeviceItem uIDeviceBean, int i) {
        this.kind = i;
        this.adapter = deviceListAdapter;
        this.deviceBean = uIDeviceBean;
    }

    @Override
    public final void onClick(View view) {
        // The adapter field is read when the click happens, not at construction, so a listener
        // assigned after the row was bound still gets the click. A null listener makes the click
        // do nothing.
        switch (this.kind) {
            case 0: {
                BlueProxyCheckClickHandler handler = adapter.onRenameListener;
                if (handler != null) {
                    handler.invoke(deviceBean);
                }
                return;
            }
            case 1: {
                ScanActionHandler handler = adapter.onShareListener;
                if (handler != null) {
                    handler.invoke(deviceBean);
                }
                return;
            }
            case 2: {
                BlueProxyCheckClickHandler handler = adapter.onDeleteListener;
                if (handler != null) {
                    handler.invoke(deviceBean);
                }
                return;
            }
            // DeviceListAdapter binds the subtitle view with kind 3, which lands in this branch.
            default: {
                BlueProxyCheckClickHandler handler = adapter.onRemoveListener;
                if (handler != null) {
                    handler.invoke(deviceBean);
                }
                return;
            }
        }
    }
}
