/*
 * Pushes view-model data into an EditFormBinding, with the kind choosing the target. Kind 0 puts a
 * new scan-result list into the first list's DeviceScanAdapter and shows the count in text1. Kinds
 * 1 and 2 write non-empty strings to text2 and text3. Any other kind replaces the devices of the
 * second list's DeviceListAdapter. Both list kinds copy the elements into the adapter's own
 * ArrayList and then refresh every row.
 */
package com.zenreno.smart.refactor.ui.develop;

import app.ui.binding.EditFormBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeviceListUiUpdater implements Function1 {
    public final int action;
    public final EditFormBinding binding;

    public DeviceListUiUpdater(EditFormBinding editFormBinding, int i) {
        this.action = i;
        this.binding = editFormBinding;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        EditFormBinding editFormBinding = this.binding;
        switch (action) {
            case 0: {
                List list = (List) obj;
                int size = list.size();
                // The count sits inside a fixed label; a list of 3 results shows 3.
                editFormBinding.text1.setText("\u8bbe\u5907\u5217\u8868\u3010" + size + "\u3011");
                // Assumes the first list's adapter is a DeviceScanAdapter; with no adapter set,
                // the next line throws NullPointerException.
                DeviceScanAdapter adapter = (DeviceScanAdapter) editFormBinding.firstList.getAdapter();
                ArrayList scanResults = adapter.scanResults;
                // Clearing and then adding copies only the element references, so the adapter does
                // not keep the incoming list object.
                scanResults.clear();
                scanResults.addAll((Collection) list);
                adapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
            case 1: {
                String text = (String) obj;
                // An empty string leaves the previous text in place; null would throw
                // NullPointerException here.
                if (text.length() > 0) {
                    editFormBinding.text2.setText(text);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                String text = (String) obj;
                if (text.length() > 0) {
                    editFormBinding.text3.setText(text);
                }
                return Unit.INSTANCE;
            }
            default: {
                List list = (List) obj;
                DeviceListAdapter adapter = (DeviceListAdapter) editFormBinding.secondList.getAdapter();
                ArrayList devices = adapter.devices;
                devices.clear();
                devices.addAll((Collection) list);
                adapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
        }
    }
}
