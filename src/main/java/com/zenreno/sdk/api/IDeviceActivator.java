/*
 * Lifecycle of a single activation run: start, stop, then release with onDestroy.
 */
package com.zenreno.sdk.api;

public interface IDeviceActivator {
    void start();
    void stop();
    void onDestroy();
}
