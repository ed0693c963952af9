/*
 * Adds and removes IOtaStatusReceiver instances; onDestroy tears the manager down.
 */
package com.zenreno.sdk.api;

public interface IOtaStatusManager {
    void registerReceiver(IOtaStatusReceiver receiver);

    void unregisterReceiver(IOtaStatusReceiver receiver);

    void onDestroy();
}
