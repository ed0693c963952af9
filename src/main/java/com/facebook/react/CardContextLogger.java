package com.facebook.react;

import com.facebook.react.bridge.ReactContext;

import app.logging.Logger2;

/**
 * Kind 1: logs when a home-card plugin host (AppReactNativeHost) has its React context ready.
 */
public final class CardContextLogger implements ReactInstanceEventListener {
    public final int kind;

    public CardContextLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public void onReactContextInitialized(ReactContext context) {
        Logger2.i("AppReactNativeHost", "card react context initialized");
    }
}
