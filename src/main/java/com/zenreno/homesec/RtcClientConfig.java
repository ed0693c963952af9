/*
 * Mutable holder of five public fields, with no logic of its own.
 */
package com.zenreno.homesec;

import org.webrtc.EglBase;

public final class RtcClientConfig {
    public RtcClient.LogSeverity logSeverity;
    public String tag;
    public boolean enabled;
    public int count;
    public EglBase eglBase;
}
