/*
 * Receives each new device list for AppWidgetSelectDeviceActivity, stores it on the activity and
 * in its adapter, and shows or hides the list header to match. A null list is ignored and keeps
 * the current items.
 */
package com.zenreno.smart.activity;

import app.adapters.DeviceListAdapter;
import app.ui.binding.ToolbarListBinding;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeviceListObserver implements Function1 {
    public final AppWidgetSelectDeviceActivity activity;
    public final ToolbarListBinding binding;

    public DeviceListObserver(AppWidgetSelectDeviceActivity appWidgetSelectDeviceActivity, ToolbarListBinding toolbarListBinding) {
        this.activity = appWidgetSelectDeviceActivity;
        this.binding = toolbarListBinding;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        List list = (List) obj;
        int stable = AppWidgetSelectDeviceActivity.stable;
        if (list != null) {
            AppWidgetSelectDeviceActivity appWidgetSelectDeviceActivity = this.activity;
            appWidgetSelectDeviceActivity.items = list;
            // Reading the Lazy builds the adapter on first use. The activity and the adapter then
            // hold the same list object, and the confirm click later indexes that list with
            // selectedPosition.
            DeviceListAdapter deviceListAdapter = (DeviceListAdapter) ((Lazy) appWidgetSelectDeviceActivity.adapterLazy).getValue();
            deviceListAdapter.items = list;
            deviceListAdapter.notifyItemsChanged();
            // The header is VISIBLE (0) only when the list is empty and GONE (8) otherwise.
            if (list.isEmpty()) {
                this.binding.listHeader.setVisibility(0);
            } else {
                this.binding.listHeader.setVisibility(8);
            }
        }
        return Unit.INSTANCE;
    }
}
