package app.events2;

import androidx.camera.core.impl.utils.OooO0o_2;

import com.zenreno.internal.android.event.MobileStatusCheck$INetworkStatusChangedCallback;
import com.zenreno.internal.android.event.MobileStatusCheck$screenBroadcastReceiver$1;
import com.zenreno.internal.android.event.model.ForeGroundStatusModel;
import com.zenreno.internal.android.event.model.NetWorkStatusEventModel;

import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import kotlin.Lazy;
import kotlin.OooOO0_2;

import analytics.serial.factory.ServiceProvider;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public final class MobileStatusCheck {

    public static final Lazy lazyInstance = OooOO0_2.OooO0OO(new ServiceProvider(24));

    /**
     * Weak keys let an otherwise unreferenced callback drop out without unregistering. Values are
     * never read, and access is guarded by this map's own lock.
     */
    public final WeakHashMap callbacks = new WeakHashMap<>();

    public volatile boolean appForeground = true;

    public volatile boolean networkAvailable;

    public final MobileStatusCheck$screenBroadcastReceiver$1 screenReceiver = new MobileStatusCheck$screenBroadcastReceiver$1(this);

    /**
     * The lock is reentrant, so a callback that changes callbacks from inside
     * onNetworkStatusChanged on this thread causes ConcurrentModificationException.
     */
    public final void notifyCallbacks() {
        synchronized (this.callbacks) {
            for (Map.Entry entry : (Set<Map.Entry>) this.callbacks.entrySet()) {
                ((MobileStatusCheck$INetworkStatusChangedCallback) entry.getKey()).onNetworkStatusChanged();
            }
        }
    }

    @Subscribe
    public final void onEvent(@NotNull NetWorkStatusEventModel networkEvent) {
        // Only becoming available notifies callbacks; losing the network is only logged.
        if (networkEvent.isAvailable()) {
            OooO0o_2.OooOOoo("MobileStatusCheck", "监听到网络可用");
            notifyCallbacks();
        } else {
            OooO0o_2.OooOOoo("MobileStatusCheck", "监听到网络不可用");
        }
    }

    @Subscribe
    public final void onEvent(@NotNull ForeGroundStatusModel foreGroundModel) {
        // Only entering the foreground notifies callbacks; going to the background is only logged.
        if (foreGroundModel.isForeground()) {
            OooO0o_2.OooOOoo("MobileStatusCheck", "监听到应用进入前台");
            notifyCallbacks();
        } else {
            OooO0o_2.OooOOoo("MobileStatusCheck", "监听到应用进入后台");
        }
    }
}
