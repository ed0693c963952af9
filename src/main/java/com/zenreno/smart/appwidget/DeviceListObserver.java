/*
 * LiveData observer that passes device list changes to DeviceAppWidgetManager. It logs each new
 * list's size and calls onDeviceListChanged only when the list is non-empty.
 */
package com.zenreno.smart.appwidget;

import androidx.lifecycle.Observer;

import java.util.Collection;
import java.util.List;


import app.logging.Logger2;

public final class DeviceListObserver implements Observer {
    public final DeviceAppWidgetManager manager;

    public DeviceListObserver(final DeviceAppWidgetManager appWidgetStore) {
        this.manager = appWidgetStore;
    }

    @Override
    public final void onChanged(Object changeDevice) {
        List list = (List) changeDevice;
        // A null list is logged as "null"; below, both null and empty lists return without calling
        // the manager.
        Logger2.log("DeviceWidgetManager", "mAllDeviceChangeObserver change size = " + String.valueOf(list != null ? Integer.valueOf(list.size()) : null));
        Collection collection = (Collection) list;
        if (collection != null && !collection.isEmpty()) {
            final DeviceAppWidgetManager store = this.manager;
            store.onDeviceListChanged();
        }
    }
}
