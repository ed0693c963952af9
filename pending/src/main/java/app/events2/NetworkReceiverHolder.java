/*
 * Holds a single NetworkBroadcastReceiver, created when this class is first initialised.
 */
package app.events2;

import com.zenreno.internal.android.event.NetworkBroadcastReceiver;

public abstract class NetworkReceiverHolder {
    public static final NetworkBroadcastReceiver networkReceiver = new NetworkBroadcastReceiver();
}
