/*
 * Ties a BaseGeolocationModule to React host lifecycle events: resume posts an OooO_2 built with
 * the owner and 19 to the owner's main handler, pause does nothing, and destroy detaches the
 * listener and stops observation.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.RRGeolocation;

import com.facebook.react.bridge.LifecycleEventListener;
import com.google.android.material.sidesheet.OooO_2;

public final class HostLifecycleListener implements LifecycleEventListener {
    public final BaseGeolocationModule owner;

    public HostLifecycleListener(final BaseGeolocationModule owner) {
        this.owner = owner;
    }

    @Override
    public final void onHostResume() {
        this.owner.mainHandler.post(new OooO_2(this.owner, 19));
    }

    @Override
    public final void onHostPause() {
    }

    @Override
    public final void onHostDestroy() {
        BaseGeolocationModule owner = this.owner;
        HostLifecycleListener lifecycleListener = owner.lifecycleListener;
        // Only the first destroy clears and unregisters the listener; stopObserving still runs on
        // every call.
        if (lifecycleListener != null) {
            owner.lifecycleListener = null;
            owner.context.removeLifecycleEventListener(lifecycleListener);
        }

        owner.stopObserving();
    }
}
