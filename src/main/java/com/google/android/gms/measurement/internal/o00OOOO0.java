/*
 * Holds an app id, an origin, a creation timestamp, a trigger flag, a time to live, and one
 * mutable boolean that always starts false.
 */
package com.google.android.gms.measurement.internal;

public final class o00OOOO0 {
    public final String OooO00o;
    /**
     * This is the only non-final field, so it is the one piece of state that can change after
     * construction.
     */
    public boolean OooO0Oo;
    public final long OooO0OO;
    public final String OooO0O0;
    public final long OooO0o;
    public final boolean OooO0o0;

    public o00OOOO0(String appId, String origin, long creationTimestamp, boolean triggerEnabled, long timeToLive) {
        this.OooO00o = appId;
        this.OooO0O0 = origin;
        this.OooO0OO = creationTimestamp;
        this.OooO0Oo = false;
        this.OooO0o0 = triggerEnabled;
        this.OooO0o = timeToLive;
    }

    /**
     * Short form that sets the trigger flag to false and the time to live to 0. Note that the
     * timestamp comes first here.
     */
    public o00OOOO0(long creationTimestamp, String appId, String origin) {
        this(appId, origin, creationTimestamp, false, 0);
    }
}
