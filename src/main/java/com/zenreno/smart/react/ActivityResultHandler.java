/*
 * Receives an activity result and settles a React Native promise for one of two module kinds,
 * chosen by requestType. For type 0 it expects request code 100, passes each returned URI to
 * PluginSDKModule.dealUri to fill one array, and resolves with that array. For any other type it
 * expects 700001 and hands each URI, together with the promise, to
 * RRProfilePlusTurboModule.dealImageUri. URIs come from the Intent's ClipData when present,
 * otherwise from its single data URI. Any other request code, or a result other than OK, rejects
 * with code "-1" and "user cancel".
 */
package com.zenreno.smart.react;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableArray;
import com.zenreno.smart.refactor.ui.plugins.modules.RRProfilePlusTurboModule;

/**
 * The module field must be of the class that matches requestType, because each branch casts it
 * without a check and a mismatch throws ClassCastException.
 */
public final class ActivityResultHandler implements LaunchedInfoCallback {
    public final int requestType;

    public final Promise promise;
    public final ReactContextBaseJavaModule module;

    // requestType == 0, PluginSDKModule
    // any other requestType, RRProfilePlusTurboModule
    public ActivityResultHandler(Promise promise, ReactContextBaseJavaModule module, int requestType) {
        this.requestType = requestType;
        this.promise = promise;
        this.module = module;
    }

    @Override
    public void onLaunchResult(int requestCode, int resultCode, Intent data) {
        switch (requestType) {
            case 0:
                if (requestCode == 100) {
                    // -1 is Activity.RESULT_OK; in this branch other result or request codes reject
                    // as a user cancel.
                    if (resultCode == -1) {
                        // This array is resolved even when data is null, so a null Intent gives an
                        // empty array rather than a rejection.
                        WritableArray array2 = Arguments.createArray();
                        if (data != null) {
                            PluginSDKModule module = (PluginSDKModule) this.module;
                            // ClipData, which carries multi-item results, takes precedence, and
                            // the single data URI is read only when it is null.
                            ClipData clipData = data.getClipData();
                            if (clipData != null) {
                                for (int index2 = 0; index2 < clipData.getItemCount(); ++index2) {
                                    Uri uri = clipData.getItemAt(index2).getUri();
                                    module.dealUri(uri, array2);
                                }
                            } else if (data.getData() != null) {
                                Uri uri2 = data.getData();
                                module.dealUri(uri2, array2);
                            }
                        }
                        promise.resolve(array2);
                    } else {
                        promise.reject("-1", "user cancel");
                    }
                } else {
                    promise.reject("-1", "user cancel");
                }
                break;
            default:
                // This local shadows the field but holds the same object.
                Promise promise = this.promise;
                if (requestCode == 700001) {
                    // This is the same success check as the first branch, but here a null Intent
                    // rejects instead of resolving.
                    if (resultCode == -1) {
                        if (data != null) {
                            RRProfilePlusTurboModule module = (RRProfilePlusTurboModule) this.module;
                            ClipData clipData = data.getClipData();
                            if (clipData != null) {
                                // The same promise goes to dealImageUri once per item, so with
                                // several URIs it is shared by all the calls.
                                for (int index = 0; index < clipData.getItemCount(); ++index) {
                                    module.dealImageUri(promise, clipData.getItemAt(index).getUri());
                                }
                            } else if (data.getData() != null) {
                                module.dealImageUri(promise, data.getData());
                            }
                        } else {
                            promise.reject("-1", "user cancel");
                        }
                    } else {
                        promise.reject("-1", "user cancel");
                    }
                } else {
                    promise.reject("-1", "user cancel");
                }
        }

    }
}
