/*
 * Turns the result of a file-picker activity into a React Native promise outcome. When the request
 * code is 700001 and the result code is -1 (Activity.RESULT_OK), each returned URI is passed,
 * together with one shared WritableArray, to RRAppSysModule.dealUri, and the promise resolves with
 * that array. Any other request code or result code rejects with code "-1". Both kinds run the
 * same steps.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableArray;
import com.zenreno.smart.react.LaunchedInfoCallback;

public final class FilePickCallback implements LaunchedInfoCallback {
    public final int kind;
    public final Promise promise;
    public final RRAppSysModule module;

    /**
     * The promise is settled exactly once in every branch of onLaunchResult, either resolved or
     * rejected.
     */
    public FilePickCallback(Promise promise, RRAppSysModule rRAppSysModule, int i2) {
        this.kind = i2;
        this.promise = promise;
        this.module = rRAppSysModule;
    }

    @Override // com.zenreno.smart.react.LaunchedInfoCallback
    public final void onLaunchResult(int i, int i2, Intent intent) {
        // The two branches have the same body, so the kind value does not change behavior.
        switch (this.kind) {
            case 0:
                // A different request code also rejects, so a result meant for another launch
                // still settles this promise.
                if (i != 700001) {
                    promise.reject("-1", "cancel choose");
                } else if (i2 == -1) {
                    WritableArray createArray = Arguments.createArray();
                    // If the intent is null, the promise resolves with an empty array rather than
                    // rejecting.
                    if (intent != null) {
                        ClipData clipData = intent.getClipData();
                        // ClipData is checked first because multi-select results use it; getData
                        // is used only when ClipData is absent.
                        if (clipData != null) {
                            int i3 = 0;
                            int itemCount = clipData.getItemCount();
                            if (itemCount > 0) {
                                // Visits indices 0 to itemCount-1; for example, three picked files
                                // call dealUri with indices 0, 1 and 2 before the loop breaks.
                                while (true) {
                                    int i4 = i3 + 1;
                                    Uri uri = clipData.getItemAt(i3).getUri();
                                    // Every URI writes into the same array, so its order follows
                                    // the picker's order.
                                    module.dealUri(uri, createArray);
                                    if (i4 >= itemCount) {
                                        break;
                                    } else {
                                        i3 = i4;
                                    }
                                }
                            }
                        } else if (intent.getData() != null) {
                            Uri data = intent.getData();
                            module.dealUri(data, createArray);
                        }
                    }
                    // The promise resolves even when dealUri adds nothing, for example when the
                    // intent has neither ClipData nor data.
                    promise.resolve(createArray);
                } else {
                    // Reached for any non-OK result code, such as 0 (RESULT_CANCELED) when the
                    // user backs out.
                    promise.reject("-1", "cancel choose");
                }
                return;
            default:
                if (i != 700001) {
                    promise.reject("-1", "cancel choose");
                } else if (i2 == -1) {
                    WritableArray createArray = Arguments.createArray();
                    if (intent != null) {
                        ClipData clipData = intent.getClipData();
                        if (clipData != null) {
                            int i3 = 0;
                            int itemCount = clipData.getItemCount();
                            if (itemCount > 0) {
                                while (true) {
                                    int i4 = i3 + 1;
                                    Uri uri = clipData.getItemAt(i3).getUri();
                                    module.dealUri(uri, createArray);
                                    if (i4 >= itemCount) {
                                        break;
                                    } else {
                                        i3 = i4;
                                    }
                                }
                            }
                        } else if (intent.getData() != null) {
                            Uri data = intent.getData();
                            module.dealUri(data, createArray);
                        }
                    }
                    promise.resolve(createArray);
                } else {
                    promise.reject("-1", "cancel choose");
                }
        }
    }
}
