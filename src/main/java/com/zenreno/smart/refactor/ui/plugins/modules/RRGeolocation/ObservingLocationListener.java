/*
 * Receives continuous location updates for an AndroidLocationManagerImpl and forwards each one to
 * JavaScript as a geolocationDidChange event built by locationToMap. Updates arriving while the
 * module's activeRequest is null are dropped, and lost permission stops observation and emits
 * error code 1. Provider status changes become error codes 2 and 3, each logged, reported to
 * tracking and emitted.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.RRGeolocation;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.zenreno.smart.sdk.track.AppEventErrorTypes;

import app.logging.Logger2;

import util.AttachmentState;

public final class ObservingLocationListener implements LocationListener {
    public final AndroidLocationManagerImpl module;
    public final ReactApplicationContext context;

    public ObservingLocationListener(final AndroidLocationManagerImpl module, final ReactApplicationContext context) {
        this.module = module;
        this.context = context;
    }

    @Override
    public final void onLocationChanged(Location location) {
        Location it = location;
        // A null activeRequest means no observation is active, so updates delivered after stopping
        // are ignored.
        if (this.module.activeRequest == null) {
            return;
        }
        ReactApplicationContext reactApplicationContext = this.context;
        // Permission is rechecked on every update, since it can be revoked while observation runs.
        if (!AttachmentState.hasLocationPermission(reactApplicationContext)) {
            this.module.stopObserving();
            this.module.emitError(1, "Location permission is no longer granted.");
            return;
        }
        reactApplicationContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("geolocationDidChange", BaseGeolocationModule.locationToMap(it));
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
        String message;
        provider.getClass();
        // Status 0 and 1 are the platform's OUT_OF_SERVICE and TEMPORARILY_UNAVAILABLE values; any
        // other status, such as AVAILABLE (2), is ignored.
        switch (status) {
            case 0:
                message = "Provider " + provider + " is out of service.";
                Logger2.warn("RRGeolocation", "platform observation failed reason=provider_out_of_service");
                GeolocationEmitter.trackError(AppEventErrorTypes.GEOLOCATION_OBSERVING_FAILED, message);
                this.module.emitError(2, message);
                return;
            case 1:
                message = "Provider " + provider + " is temporarily unavailable.";
                Logger2.warn("RRGeolocation", "platform observation failed reason=provider_temporarily_unavailable");
                GeolocationEmitter.trackError(AppEventErrorTypes.GEOLOCATION_OBSERVING_FAILED, message);
                this.module.emitError(3, message);
                return;
            default:
                return;
        }
    }
}
