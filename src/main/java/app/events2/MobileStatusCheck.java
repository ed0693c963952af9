/*
 * Keeps callbacks to run when connectivity may be back and fires them all on three signals: a
 * network-available event, an app-foreground event, and the screen turning on. The onEvent methods
 * take effect only once this object is registered as an EventBus subscriber, and screenReceiver
 * only once it is registered with a Context. Callbacks are weak keys of a WeakHashMap, so the map
 * alone does not keep them alive.
 */
package app.events2;

import androidx.camera.core.impl.utils.AndroidLog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenreno.internal.android.event.model.ForeGroundStatusModel;
import com.zenreno.internal.android.event.model.NetWorkStatusEventModel;

import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

import analytics.serial.factory.ServiceProvider;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public final class MobileStatusCheck {

    public static final Lazy lazyInstance = LazyKt.lazy(new ServiceProvider(24));

    /**
     * Callbacks are the keys; notifyCallbacks ignores the values. Code that changes the map should
     * lock it as notifyCallbacks does.
     */
    public final WeakHashMap callbacks = new WeakHashMap<>();

    public volatile boolean appForeground = true;

    public volatile boolean networkAvailable;

    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The screen coming on is a reason to reconnect, like the network or the app coming back.
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                notifyCallbacks();
            }
        }
    };

    public final void notifyCallbacks() {
        // Callbacks must not add or remove entries here from inside onNetworkStatusChanged: the
        // lock is reentrant, so it would not block, and the ongoing iteration would break.
        synchronized (this.callbacks) {
            for (Map.Entry entry : (Set<Map.Entry>) this.callbacks.entrySet()) {
                ((com.zenreno.internal.android.event.MobileStatusCheck.INetworkStatusChangedCallback) entry.getKey()).onNetworkStatusChanged();
            }
        }
    }

    @Subscribe
    public final void onEvent(@NotNull NetWorkStatusEventModel networkEvent) {
        // Losing the network only logs; callbacks are told only when it becomes available.
        if (networkEvent.isAvailable()) {
            AndroidLog.info("MobileStatusCheck", "监听到网络可用");
            notifyCallbacks();
        } else {
            AndroidLog.info("MobileStatusCheck", "监听到网络不可用");
        }
    }

    @Subscribe
    public final void onEvent(@NotNull ForeGroundStatusModel foreGroundModel) {
        // Going to the background only logs, so callbacks run just on the foreground transition.
        if (foreGroundModel.isForeground()) {
            AndroidLog.info("MobileStatusCheck", "监听到应用进入前台");
            notifyCallbacks();
        } else {
            AndroidLog.info("MobileStatusCheck", "监听到应用进入后台");
        }
    }
}
