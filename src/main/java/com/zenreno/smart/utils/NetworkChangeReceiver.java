/*
 * Broadcast receiver that recomputes connectivity from the system's network list on each
 * broadcast. Only when the connected state flips does it log the new state and post an event on
 * the SDK's event bus.
 */
package com.zenreno.smart.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Network;
import android.net.NetworkInfo;

import app.logging.Logger2;

import app.bluetooth.EncryptedMmkvStorage;

import org.greenrobot.eventbus.EventBus;

import com.zenreno.smart.sdk.SdkUtils;

public final class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Last state reported; it starts false, so a first broadcast that finds a connected network
     * counts as a change.
     */
    public boolean connected;

    @Override
    public void onReceive(Context context, Intent intent) {
        // NetworkUtil.connectivityManager must be assigned before the first broadcast arrives, as
        // it is used here without a check.
        Network[] networks = NetworkUtil.connectivityManager.getAllNetworks();
        boolean result = false;
        // Stops at the first connected network; result stays false when the list is empty or no
        // network is connected.
        for (Network network : networks) {
            NetworkInfo networkInfo = NetworkUtil.connectivityManager.getNetworkInfo(network);
            if (networkInfo != null && networkInfo.isConnected()) result = true;
            else result = false;
            if(result) break;
        }
        if (result != connected) {
            connected = result;
            String connectTxt = "监听到网络变化(" + connected + ")";
            int networkType = intent.getIntExtra("networkType", -1);
            Logger2.log("NetworkUtil", connectTxt + networkType);
            EncryptedMmkvStorage event = new EncryptedMmkvStorage(8, (byte) 0);
            EventBus eb = SdkUtils.eventBus;
            if (eb != null) eb.post(event);
        }
    }
}
