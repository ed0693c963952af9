/*
 * Turns successful QR scans from a ZXingView into a React Native onScanResult event that carries
 * the decoded text under the key result and is addressed to the view's id. A null or empty result,
 * a view context that is not a ReactContext, or a missing event emitter module each end the call
 * without sending anything. Camera-open errors are ignored.
 */
package com.zenreno.smart.react.view;

import android.content.Context;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.zenreno.smart.widget.qrcodescan.ZXingView;
import com.zenreno.smart.widget.qrcodescan.core.QRCodeView;

public final class ScanResultDelegate
    implements QRCodeView.Delegate {
    public final ZXingView zxingView;

    @Override
    public final void onScanQRCodeSuccess(@Nullable String result) {
        // An empty string counts as no result, so "" never reaches JavaScript.
        if (!(result == null || result.length() == 0)) {
            WritableMap event = Arguments.createMap();
            event.putString("result", result);
            ZXingView reactScanView = zxingView;
            Context ctx = reactScanView.getContext();
            ReactContext reactContext = ctx instanceof ReactContext ? (ReactContext) ctx : null;
            if (reactContext != null) {
                RCTEventEmitter rctEventEmitter = reactContext.getJSModule(RCTEventEmitter.class);
                if (rctEventEmitter != null) {
                    rctEventEmitter.receiveEvent(reactScanView.getId(), "onScanResult", event);
                }
            }
        }
    }

    @Override
    public final void onScanQRCodeOpenCameraError() {
    }

    public ScanResultDelegate(ZXingView $zxingView) {
        zxingView = $zxingView;
    }
}
