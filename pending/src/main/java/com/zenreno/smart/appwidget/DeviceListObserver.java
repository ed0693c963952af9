package com.zenreno.smart.appwidget;

import androidx.lifecycle.Observer;

import java.util.Collection;
import java.util.List;

import kotlinx.coroutines.o000000_2;

import logging.Logger2;

/**
 * Observes the device list and refreshes widgets from the store's scope.
 */
public final class DeviceListObserver implements Observer {
    public final AppWidgetStore manager;

    public DeviceListObserver(final AppWidgetStore appWidgetStore) {
        this.manager = appWidgetStore;
    }

    @Override
    public final void onChanged(Object changeDevice) {
        List list = (List) changeDevice;
        Logger2.log("DeviceWidgetManager", "mAllDeviceChangeObserver change size = " + String.valueOf(list != null ? Integer.valueOf(list.size()) : null));
        Collection collection = (Collection) list;
        // Null or empty lists are only logged, so widgets keep their last shown devices.
        if (collection != null && !collection.isEmpty()) {
            final AppWidgetStore store = this.manager;
            o000000_2.OooOo00(store.scope, null, null, new DeviceAppWidgetManager$mAllDeviceChangeObserver$1$1(store, null), 3);
        }
    }
}
