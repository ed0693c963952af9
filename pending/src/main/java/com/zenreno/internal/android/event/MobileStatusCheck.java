/*
 * Combines screen state, network events and app foreground events into reconnect requests and a
 * connectivity check. The constructor first hands an ActivityLauncher, built with this instance,
 * to the shared thread pool. It then registers a screen on/off receiver and subscribes to the
 * event bus. Three signals call the callback's onReconnectRequested: screen on, a
 * network-available event and a foreground event. canConnect reads screenOn, which the receiver
 * writes, so the field is volatile.
 */
package com.zenreno.internal.android.event;

import launcher.ActivityLauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zenreno.internal.android.event.model.ForeGroundStatusModel;
import com.zenreno.internal.android.event.model.NetWorkStatusEventModel;
import com.zenreno.sdk.RRHomeSdk;

import app.log.LogUtil;

import request.BusinessRequester;

import thread.ThreadPoolManager;

import org.greenrobot.eventbus.Subscribe;

public class MobileStatusCheck {

  // tracks screen on/off state
  public final BroadcastReceiver screenReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            LogUtil.log(TAG, "screen on");
            // Screen on both records the state and asks for a reconnect, while screen off only
            // clears the flag.
            screenOn = true;
            if (callback != null) callback.onReconnectRequested();
          } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            LogUtil.log(TAG, "screen off");
            screenOn = false;
          }
        }
      };
  private static final String TAG = "MobileStatusCheck";
  /**
   * Starts true, so canConnect can succeed before any screen broadcast arrives.
   */
  public volatile boolean screenOn = true;
  public volatile boolean receiverRegistered;
  public final Context appContext;
  public INetworkStatusChangedCallback callback;

  public MobileStatusCheck(Context context, INetworkStatusChangedCallback cb) {
    appContext = context;
    callback = cb;

    // run the launcher task on the shared thread pool
    ThreadPoolManager threadPool = ThreadPoolManager.getInstance();
    ActivityLauncher launcher = new ActivityLauncher(this);
    threadPool.executor.execute(new ThreadPoolManager.Task(1, launcher));

    if (!receiverRegistered) {
      receiverRegistered = true;
      IntentFilter filter = new IntentFilter();

      filter.addAction(Intent.ACTION_SCREEN_ON);
      filter.addAction(Intent.ACTION_SCREEN_OFF);

      context.registerReceiver(screenReceiver, filter);
    }
    // Subscribing routes posted NetWorkStatusEventModel and ForeGroundStatusModel events to the
    // two onEvent overloads below.
    RRHomeSdk.getEventBus().register(this);
  }

  /**
   * Both conditions must hold, and each failing one is logged separately. For example, with the
   * screen off and the network up, it logs only screenOn and returns false.
   */
  public boolean canConnect() {
    boolean networkAvailable = BusinessRequester.isNetworkAvailable(appContext);

    if (!screenOn) {
      LogUtil.log(TAG, "screenOn: false");
    }
    if (!networkAvailable) {
      LogUtil.log(TAG, "networkAvailable: false");
    }

    return screenOn && networkAvailable;
  }

  @Subscribe
  public void onEvent(NetWorkStatusEventModel networkStatusEventModel) {
    LogUtil.log(TAG, "network isAvailable: " + networkStatusEventModel.isAvailable());
    // Only an available network triggers a reconnect. Loss of the network is only logged.
    if (networkStatusEventModel.isAvailable() && callback != null) callback.onReconnectRequested();
  }

  @Subscribe
  public void onEvent(ForeGroundStatusModel statusModel) {
    	// Events for moving to the background are ignored.
    	if (statusModel.isForeground()) {
    	  LogUtil.log(TAG, "app goto foreground，retry connect mqtt");
    	  //reconnect mqtt
          if (callback != null) callback.onReconnectRequested();
    	}
  }

  /**
   * The callback may be null, and every caller checks for that before calling it.
   */
  public interface INetworkStatusChangedCallback {
    void onReconnectRequested();
  }
}
