package com.zenreno.internal.common.mqtt;

import android.content.Context;
import android.net.ConnectivityManager;

import com.badlogic.gdx.utils.OooOOOO_2;

import app.events2.MobileStatusCheck;

import com.zenreno.internal.common.util.NetworkState;

/**
 * Runs the reconnect loop for one MqttConnectionManager. running gates every attempt.
 */
public final class ReconnectManager implements IReconnectCallback {
    public final MqttConnectionManager client;
    public final Context context;
    public final ReconnectHandler handler;
    public boolean running;
    /** Held here: MobileStatusCheck keeps its callbacks weakly, so a listener nothing holds would be collected and stop the retries. */
    public final NetworkChangeListener networkListener;

    public ReconnectManager(Context context, final MqttConnectionManager client) {
        context.getClass();
        this.context = context;
        this.client = client;
        this.handler = new ReconnectHandler(this);
        NetworkChangeListener callback = new NetworkChangeListener(this);
        this.networkListener = callback;
        MobileStatusCheck value = (MobileStatusCheck) MobileStatusCheck.lazyInstance.getValue();
        value.getClass();
        synchronized (value.callbacks) {
            // The listener goes into the shared MobileStatusCheck callbacks map under its lock.
            value.callbacks.put(callback, "");
        }
    }

    @Override // com.zenreno.internal.common.mqtt.IReconnectCallback
    public final void onReconnect() {
        androidx.camera.core.impl.utils.AndroidLog.info("ReconnectManager", "retry, running: " + this.running);
        if (!this.running) {
            return;
        }
        boolean allowed = OooOOOO_2.appInForeground;
        MobileStatusCheck value = (MobileStatusCheck) MobileStatusCheck.lazyInstance.getValue();
        Context context = this.context;
        value.getClass();
        context.getClass();
        ConnectivityManager manager = NetworkState.manager;
        boolean networkAvailable = NetworkState.INSTANCE.isConnected();
        if (!networkAvailable) {
            androidx.camera.core.impl.utils.AndroidLog.info("MobileStatusCheck", "networkAvailable: false");
        }
        // With no network, the retry comes 30 s later as message 3. If the appInForeground flag is
        // false, it comes 60 s later as message 2. These fixed delays do not advance the backoff
        // base.
        if (!networkAvailable) {
            this.handler.removeAllRetries();
            this.handler.sendEmptyMessageDelayed(3, 30000L);
        } else if (!allowed) {
            this.handler.removeAllRetries();
            this.handler.sendEmptyMessageDelayed(2, 60000L);
        } else {
            this.client.onReconnect();
        }
    }
}
