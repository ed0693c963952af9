/*
 * Holds process-wide network state: a network type starting at -1, a ConnectivityManager reference
 * left null until assigned, and two IotNetworkCallback instances built with 4 and 5.
 */
package app.region;

import android.net.ConnectivityManager;

import com.zenreno.internal.common.util.IotNetworkCallback;

public abstract class NetworkHolder {
    public static int networkType;
    public static ConnectivityManager connectivityManager;
    public static final IotNetworkCallback pool4;
    public static final IotNetworkCallback pool5;

    static {
        networkType = -1;
        pool4 = new IotNetworkCallback(4);
        pool5 = new IotNetworkCallback(5);
    }
}
