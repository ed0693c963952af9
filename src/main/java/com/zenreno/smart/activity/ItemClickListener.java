package com.zenreno.smart.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * The item clicks of the older list screens; kind names the screen (1: a room's devices, checked or not, 2: the firmware
 * upgrade list, 3: the feedback history's rows, 4: the older scan screen's devices found, 5: the feedback home's devices).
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
            case 3:
                // A feedback (the row's tag) opens its detail; a reply not yet read is marked read there.
                FeedbackHistoryActivity history = (FeedbackHistoryActivity) screen;
                com.zenreno.smart.sdk.bean.FeedbackContent feedback = (com.zenreno.smart.sdk.bean.FeedbackContent) view.getTag();
                history.startActivity(new android.content.Intent(history, FeedbackDetailActivity.class)
                        .putExtra("feedback_id", feedback.getId())
                        .putExtra("feedback_unread", feedback.getStatus() == 1));
                break;
            case 5:
                // A device (the tile's tag): feedback on it.
                FeedbackHomeActivity home = (FeedbackHomeActivity) screen;
                com.zenreno.smart.sdk.DeviceSummary device = (com.zenreno.smart.sdk.DeviceSummary) view.getTag();
                FeedbackCommitActivity.startThis(home, "device", device.getDuid());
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
