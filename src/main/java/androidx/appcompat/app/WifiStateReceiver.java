package androidx.appcompat.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import com.zenreno.smart.bind.ui.AddDeviceBindActivity;
import com.zenreno.smart.utils.WifiUtils;

/**
 * The Wi-Fi state broadcasts of the older screens, by kind: 6 the binding screen (below Android
 * 10), whose presenter hears the Wi-Fi the phone connected to.
 */
public final class WifiStateReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public WifiStateReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo info = intent.getParcelableExtra("networkInfo");
        if (kind == 6 && info != null && info.isConnected()) {
            AddDeviceBindActivity activity = (AddDeviceBindActivity) target;
            try {
                activity.bindPresenter.onWifiStateChanged(WifiUtils.getCurrentSsid(context));
            } catch (Exception e) {
                // As the screen's own network event: a failing presenter call is dropped.
            }
        }
    }
}
