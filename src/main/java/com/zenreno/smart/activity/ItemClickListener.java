package com.zenreno.smart.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * The item clicks of the older list screens; kind names the screen (1: a room's devices, checked or not, 2: the firmware
 * upgrade list, 4: the older scan screen's devices found).
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final Object screen;
    public final int kind;

    public ItemClickListener(Object screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    /** The older scan screen's devices found (kind 4). */
    public ItemClickListener(AddDeviceScanActivity screen) {
        this(screen, 4);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 1:
                updateSaveButton((RoomDetailActivity) screen);
                break;
            case 2:
                // The upgrade adapter reports its own position (the list's header not counted).
                UpgradeActivity activity = (UpgradeActivity) screen;
                activity.presenter.onItemClick(activity.adapter.getItem(position));
                break;
            case 4:
                // A device found: its reset check, then its Wi-Fi (the older wizard's steps).
                AddDeviceScanActivity scan = (AddDeviceScanActivity) screen;
                scan.startActivity(new android.content.Intent(scan, com.zenreno.smart.bind.ui.AddDeviceRetryActivity.class)
                        .putExtra("device", scan.adapter.devices.get(position))
                        .putExtra("qrcode", false));
                break;
            default:
                break;
        }
    }

    /** A room's screen offers saving while its devices or name differ from the room's. */
    public static void updateSaveButton(RoomDetailActivity activity) {
        boolean changed = activity.hasChanges();
        activity.getBinding().menuBar.ivMenu.setEnabled(changed);
        activity.getBinding().menuBar.ivMenu.setAlpha(changed ? 1f : 0.3f);
    }
}
