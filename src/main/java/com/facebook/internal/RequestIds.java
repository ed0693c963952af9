package com.facebook.internal;

import java.util.UUID;

/** The AP pairing run's request ids: a new one for each run. */
public final class RequestIds {
    private RequestIds() {
    }

    public static String newRequestId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
