package com.facebook.internal;

import com.zenreno.internal.common.util.ArgumentChecks;

import java.util.UUID;

/** The AP pairing run's ids: a new request id for each run, and the phone's time zone id. */
public final class o0000oo_2 {
    private o0000oo_2() {
    }

    public static String OooOoo0() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getTimeZoneId() {
        return ArgumentChecks.getTimeZoneId();
    }
}
