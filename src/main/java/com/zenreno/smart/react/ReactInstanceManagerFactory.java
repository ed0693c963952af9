package com.zenreno.smart.react;

import com.facebook.react.ReactInstanceManager;

/** The instance manager that a host of {@code o00O00.ReactPageHost} built last; the store host serves it. */
public final class ReactInstanceManagerFactory {
    public static ReactInstanceManager mReactInstanceManager;

    private ReactInstanceManagerFactory() {
    }
}
