/*
 * Handles location updates for one OneShotLocationRequest and ends it on the first fix that passes
 * the session's accuracy check, or when permission is lost. Each update runs while holding the
 * session's lock and first checks the finished flag, so once the session ends, later updates do
 * nothing.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.RRGeolocation;

import android.location.Location;
import android.location.LocationListener;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import app.logging.Logger2;

public final class OneShotLocationListener implements LocationListener {
    public final OneShotLocationRequest session;

    public OneShotLocationListener(final OneShotLocationRequest session) {
        this.session = session;
    }

    @Override
    public final void onLocationChanged(Location location) {
        Location it = location;
        String locDebugProvider = it.getProvider();
        OneShotLocationRequest session = this.session;
        synchronized (session) {
            if (session.finished) {
                return;
            }
            // A false result from hasPermission ends the session with error code 1 and no
            // location.
            if (!session.hasPermission.invoke()) {
                // Ending always follows the same order: set finished, remove the pending timeout,
                // cancel the request, then call back, so the timeout runnable is no longer pending
                // when the result goes out.
                session.finished = true;
                session.handler.removeCallbacks(session.timeoutRunnable);
                session.cancel();
                OnceLocationCallback onceLocationCallback = session.errorCallback;
                Object[] args = new Object[1];
                WritableMap wm = Arguments.createMap();
                args[0] = wm;
                wm.putInt("code", 1);
                wm.putString("message", "Location permission is no longer granted.");
                onceLocationCallback.invoke(args);
                return;
            }
            // Rejected fixes are only logged; the session stays open for later updates or the
            // timeout.
            boolean fixAccepted = (Boolean) session.accuracyCheck.invoke(it);
            Logger2.info("RRGeolocation", "platform one-shot location callback provider=" + session.provider + " callbackProvider=" + locDebugProvider + " accepted=" + fixAccepted + " hasAccuracy=" + it.hasAccuracy() + " accuracyM=" + it.getAccuracy());
            if (!fixAccepted) {
                return;
            }
            Logger2.info("RRGeolocation", "platform one-shot received acceptable location provider=" + session.provider);
            session.finished = true;
            session.handler.removeCallbacks(session.timeoutRunnable);
            session.cancel();
            // The value passed to the success callback is whatever cacheCheck returns for this
            // location.
            session.successCallback.invoke(new Object[]{session.cacheCheck.invoke(it)});
        }
    }
}
