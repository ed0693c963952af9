/*
 * Routes several callback interfaces to outcomes of one React Native promise. A user cancellation
 * rejects with code -4, a task failure with -1 and a live chat initialization failure with -2,
 * each logged first. A permission result is handed to RRVideoModule together with the promise.
 * Every reject is skipped when the promise is null, so an instance built with a null promise only
 * logs.
 */
package com.zenreno.smart.react.module;

import android.util.Log;
import com.facebook.react.bridge.Promise;
import com.facebook.react.modules.core.PermissionListener;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.zenreno.smart.refactor.ui.plugins.modules.GoogleApiProvider;

import app.logging.Logger2;

import zendesk.android.FailureCallback;

public final class PromiseListener implements PermissionListener, OnCanceledListener, OnFailureListener, FailureCallback {
    public final Promise promise;

    public PromiseListener(Promise promise) {
        this.promise = promise;
    }

    /**
     * The module argument is not stored; only the promise is kept.
     */
    public PromiseListener(GoogleApiProvider module, Promise promise) {
        this.promise = promise;
    }

    @Override
    public void onCanceled() {
        Logger2.log("GoogleApiProvider", "user canceled");
        Promise promise2 = this.promise;
        if (promise2 != null) {
            promise2.reject("-4", "user canceled");
        }
    }

    @Override
    public void onFailure(Exception exception) {
        Log.e("GoogleApiProvider", "failed: " + exception.getMessage());
        Promise promise2 = this.promise;
        if (promise2 != null) {
            promise2.reject("-1", exception.getMessage());
        }
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Returns whatever the video module decides about consuming this permission result.
        return RRVideoModule.handleDiskWritePermissionResult(this.promise, requestCode, permissions, grantResults);
    }

    @Override
    public void onFailure(Throwable throwable) {
        Logger2.logError("ZendeskLiveChat", "gotoLiveChat initialization failed: ", throwable);
        Promise promise2 = this.promise;
        if (promise2 != null) {
            promise2.reject("-2", throwable.getMessage());
        }
    }
}
