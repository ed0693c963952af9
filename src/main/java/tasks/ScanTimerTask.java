package tasks;

import android.view.View;

import com.zenreno.smart.bind.ui.AddDeviceScanManualActivity;

import java.util.TimerTask;

/**
 * A second of the device search screen's wait, by kind: 5 after a minute with no device found the
 * screen shows "not found" (state 2) and the timer ends.
 */
public final class ScanTimerTask extends TimerTask {
    public static final int SEARCH_SECONDS = 60;
    private final AddDeviceScanManualActivity activity;
    private final int kind;
    private int seconds;

    public ScanTimerTask(AddDeviceScanManualActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 5 || ++seconds < SEARCH_SECONDS) {
            return;
        }
        cancel();
        activity.runOnUiThread(() -> {
            if (activity.scanState == 0) {
                activity.scanState = 2;
                activity.scanningView.setVisibility(View.INVISIBLE);
                activity.loadingView.clearAnimation();
                activity.notFoundView.setVisibility(View.VISIBLE);
            }
        });
    }
}
