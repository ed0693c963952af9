/*
 * Interface for a blob transfer that can be started and stopped and reports data to registered
 * callbacks.
 */
package com.zenreno.sdk.callback;

public interface IBlobTransfer {
    public void registerCallback(IBlobTransferDataCallback callback);

    public void unregisterCallback(IBlobTransferDataCallback callback);

    public void start();

    public void stop();
}
