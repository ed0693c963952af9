/*
 * When a host's React context finishes initializing, records that context against the host's
 * device in ReactPreLoader.instances and wakes every thread waiting on the ReactPreLoader class
 * monitor.
 */
package com.zenreno.smart.react;

import com.facebook.react.ReactInstanceEventListener;
import com.facebook.react.bridge.ReactContext;
import com.zenreno.smart.sdk.DeviceSummary;

public final class ReactContextInitListener implements ReactInstanceEventListener {

    public final MainReactNativeHost host;

    public ReactContextInitListener(MainReactNativeHost host) {
        this.host = host;
    }

    @Override // com.facebook.react.ReactInstanceEventListener
    public final void onReactContextInitialized(ReactContext context) {
        DeviceSummary device = this.host.device;
        synchronized (ReactPreLoader.class) {
            ReactPreLoader.instances.put(context, device);
            ReactPreLoader.class.notifyAll();
        }
    }
}
