/*
 * Pairs a request id with the LaunchedInfoCallback that answers it; both are fixed at
 * construction.
 */
package com.zenreno.smart.react;

public final class LaunchedInfoHolder {
    public final int requestId;
    public final LaunchedInfoCallback callback;

    public LaunchedInfoHolder(int requestId, LaunchedInfoCallback callback) {
        this.requestId = requestId;
        this.callback = callback;
    }
}
