/*
 * Settles a React Native Promise from an activity result in one of two modes set by type. Mode 0
 * resolves with a map of the returned code and text only when the request code is 700003 and
 * resultCode is -1, Activity.RESULT_OK, and rejects with scan fail otherwise. Any other mode logs
 * the returned URI and resolves true on RESULT_OK, or rejects with cancel clip otherwise.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.zenreno.smart.react.LaunchedInfoCallback;

import app.logging.Logger2;

public final class ResultCallback2 implements LaunchedInfoCallback {
   // 0: scan result, otherwise: picture clip result
   public final int type;
   public final Promise promise;

   public ResultCallback2(int type, Promise promise) {
      this.type = type;
      this.promise = promise;
   }

   @Override
   public void onLaunchResult(int requestCode, int resultCode, Intent data) {
      switch(this.type) {
      case 0:
         Promise scanPromise = this.promise;
         if (requestCode == 700003) {
            if (resultCode == -1) {
               WritableMap result = Arguments.createMap();
               // With RESULT_OK but no Intent the promise still resolves, with an empty map;
               // opt_code defaults to 0 when the extra is absent.
               if (data != null) {
                  String scanned = data.getStringExtra("data");
                  result.putInt("code", data.getIntExtra("opt_code", 0));
                  result.putString("result", scanned);
               }

               scanPromise.resolve(result);
            } else {
               scanPromise.reject("-1", "scan fail");
            }
         } else {
            scanPromise.reject("-1", "scan fail");
         }
         return;
      default:
         Promise clipPromise = this.promise;
         if (resultCode == -1) {
            Logger2.log("RRProfilePlusTurboModule",
                  "clipPicCallback: " + String.valueOf(data != null ? data.getData() : null));
            // The clip branch tolerates a null promise, in which case it only logs and settles
            // nothing.
            if (clipPromise != null) {
               clipPromise.resolve(Boolean.TRUE);
            }
         } else if (clipPromise != null) {
            clipPromise.reject("-1", "cancel clip");
         }
         return;
      }
   }
}
