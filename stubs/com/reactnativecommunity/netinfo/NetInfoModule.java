// Stand-in for @react-native-community/netinfo's NetInfoModule (npm only, no registry serves it): the JS name,
// getCurrentState and the change event, answered from the platform ConnectivityManager.
package com.reactnativecommunity.netinfo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class NetInfoModule extends ReactContextBaseJavaModule {
    static final String CHANGE_EVENT = "netInfo.networkStatusDidChange";

    private ConnectivityManager.NetworkCallback callback;
    private int listenerCount;

    public NetInfoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNCNetInfo";
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) getReactApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @ReactMethod
    public void getCurrentState(String requestedInterface, Promise promise) {
        promise.resolve(currentState(requestedInterface));
    }

    @ReactMethod
    public void addListener(String eventName) {
        if (listenerCount++ == 0) {
            callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    emitState();
                }

                @Override
                public void onLost(Network network) {
                    emitState();
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                    emitState();
                }
            };
            connectivity().registerDefaultNetworkCallback(callback);
        }
    }

    @ReactMethod
    public void removeListeners(double count) {
        listenerCount = Math.max(0, listenerCount - (int) count);
        if (listenerCount == 0 && callback != null) {
            connectivity().unregisterNetworkCallback(callback);
            callback = null;
        }
    }

    @Override
    public void invalidate() {
        removeListeners(listenerCount);
        super.invalidate();
    }

    private void emitState() {
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(CHANGE_EVENT, currentState(null));
    }

    private WritableMap currentState(String requestedInterface) {
        ConnectivityManager cm = connectivity();
        Network network = cm == null ? null : cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        String type = "none";
        if (caps != null) {
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                type = "wifi";
            } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                type = "cellular";
            } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                type = "ethernet";
            } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                type = "bluetooth";
            } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                type = "vpn";
            } else {
                type = "other";
            }
        }
        boolean connected = caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        if (requestedInterface != null && !requestedInterface.equals(type)) {
            connected = false;
        }
        WritableMap state = Arguments.createMap();
        state.putString("type", requestedInterface != null ? requestedInterface : type);
        state.putBoolean("isConnected", connected);
        if (connected) {
            state.putBoolean("isInternetReachable", caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED));
        } else {
            state.putNull("isInternetReachable");
        }
        // The library's details also carry fields such as the wifi ssid and strength or the
        // cellular generation and carrier; here only isConnectionExpensive is set.
        WritableMap details = Arguments.createMap();
        details.putBoolean("isConnectionExpensive", cm != null && cm.isActiveNetworkMetered());
        state.putMap("details", connected ? details : null);
        return state;
    }
}
