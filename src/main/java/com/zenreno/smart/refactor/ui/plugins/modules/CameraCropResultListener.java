/*
 * Waits for a camera crop activity result and settles the React Native promise for it. On any
 * activity result it first unregisters itself from the module's React context, so later results no
 * longer reach it. It then resolves the promise with a two-entry array of file maps, or rejects
 * it.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import app.logging.Logger2;

public final class CameraCropResultListener extends BaseActivityEventListener {
    public final RRAppSysModule module;
    public final Promise promise;

    public CameraCropResultListener(RRAppSysModule module, Promise promise) {
        super();
        this.module = module;
        this.promise = promise;
    }

    @Override
    public final void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {

        // Removal comes before any branching, so the listener is detached on rejection as well as
        // on success.
        super.onActivityResult(activity, requestCode, resultCode, intent);
        this.module.getAppReactContext().removeActivityEventListener(this);
        Logger2.info("RRAppSysModule", "getSystemCameraForPhoto onActivityResult(" + requestCode + ") " + resultCode);
        // Only request 700002 with RESULT_OK (-1) resolves the promise. Any other result rejects it
        // as a user cancel.
        if (requestCode == 700002 && resultCode == -1) {
            WritableMap cropFiles = Arguments.createMap();
            cropFiles.getClass();
            WritableMap encryptFiles = Arguments.createMap();
            encryptFiles.getClass();
            // A null intent still resolves, but the array then holds two empty maps.
            if (intent != null) {
                cropFiles.putString("filePath", "file://" + intent.getStringExtra("crop_file"));
                cropFiles.putString("sourceId", "file://" + intent.getStringExtra("crop_file"));
                encryptFiles.putString("filePath", "file://" + intent.getStringExtra("crop_encrypt"));
                encryptFiles.putString("sourceId", "file://" + intent.getStringExtra("crop_encrypt"));
            }

            // Order is fixed: index 0 holds the crop_file entry and index 1 the crop_encrypt
            // entry.
            WritableArray imgs = Arguments.createArray();
            imgs.getClass();
            imgs.pushMap(cropFiles);
            imgs.pushMap(encryptFiles);
            Logger2.debug("RRAppSysModule", String.valueOf(imgs));
            promise.resolve(imgs);

        } else {
            promise.reject("-1", "user cancel");
        }

    }
}
