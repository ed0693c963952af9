/*
 * Holds the state of one named diagnostic attempt. connectState, lastResult and failureReason
 * start null, and because they are public and non-final, any caller can set them.
 */
package com.zenreno.smart.refactor.data.repo.netconfig;

public final class BleDiagnosticSession {
    public final String name;
    public BleDiagnosticConnectState connectState;
    public ConfigWifiV2FailureInfo lastResult;
    // The first failure recorded for this attempt.
    public BleFailureReason failureReason;

    public BleDiagnosticSession(String name) {
        this.name = name;
        this.connectState = null;
        this.lastResult = null;
    }
}
