/*
 * Static network state for the app: the connectivity manager that this class and
 * NetworkChangeReceiver query, two shared IotNetworkCallback instances, the receiver instance, and
 * volatile fields for the network type and networks that are read across threads. Connection
 * checks go through the active network's info. The Wi-Fi SSID is returned with its quotes removed.
 */
package com.zenreno.smart.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;



import com.zenreno.internal.common.util.IotNetworkCallback;

public abstract class NetworkUtil {


    /**
     * Null until assigned elsewhere; isNetworkConnected and the receiver both dereference it, so
     * it must be set before either runs.
     */
    public static ConnectivityManager connectivityManager;

    public static final IotNetworkCallback networkExecutor = new IotNetworkCallback(2);
    public static final IotNetworkCallback backgroundExecutor = new IotNetworkCallback(3);

    public static final NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver();

    public static volatile int networkType = -1;
    public static volatile Network boundNetwork;
    public static volatile Network defaultNetwork;

    public static String getWifiSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();

            if (wifiInfo != null) {
                String ssid = wifiInfo.getSSID();
                // strip the surrounding quotes
                if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                    // Example: for "Home", which is six characters with its quotes, substring(1,
                    // 5) gives Home.
                    return ssid.substring(1, ssid.length() - 1);
                }
                return ssid;
            }
        }
        // Also returned when Wi-Fi is off or no connection info is available.
        return "<unknown ssid>";
    }


    public static boolean isNetworkConnected() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The feedback screens' name for isNetworkConnected. */
    public static boolean isConnected() {
        // Same result as isNetworkConnected.
        return isNetworkConnected();
    }

    /** The older screens' name for isNetworkConnected. */
    public static boolean isNetworkAvailable() {
        return isNetworkConnected();
    }


}
