/*
 * Base receiver for the small widget that injects its dependencies on the first broadcast and then
 * hands off to AbstractDeviceAppWidget. The volatile flag and lock give double-checked locking, so
 * injection runs once.
 */
package com.zenreno.smart.appwidget;

import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

public abstract class Hilt_DeviceAppWidgetSmall extends AbstractDeviceAppWidget {
    public volatile boolean injected = false;
    public final Object lock = new Object();

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The outer check keeps later broadcasts lock-free; the inner check stops a thread that
        // waited on the lock from injecting again.
        if (!this.injected) {
            synchronized (this.lock) {
                if (!this.injected) {
                    ((DeviceAppWidgetSmall_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).inject((DeviceAppWidgetSmall) this);
                    this.injected = true;
                }
            }
        }
        // Runs after injection, so injected fields are set before the superclass logic.
        super.onReceive(context, intent);
    }
}
