// Stand-in for the Tuya smart SDK's entry (vendor SDK, not served by any registry; the Tuya cloud can't be reached
// here): its pairing-token request fails, and an activator built from a token reports that no Tuya device answers.
package com.tuya.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;

public final class TuyaHomeSdk {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ActivatorInstance INSTANCE = new ActivatorInstance();

    private TuyaHomeSdk() {
    }

    public static ActivatorInstance getActivatorInstance() {
        return INSTANCE;
    }

    public static final class ActivatorInstance {
        public void getActivatorToken(long homeId, ITuyaActivatorGetToken callback) {
            MAIN.post(() -> callback.onFailure("tuya.unreachable", "the Tuya cloud is not reachable (home " + homeId + ")"));
        }

        public ITuyaActivator newActivator(ActivatorBuilder builder) {
            return new ITuyaActivator() {
                @Override
                public void start() {
                    MAIN.post(() -> builder.listener.onError("tuya.unreachable", "no Tuya device answers"));
                }

                @Override
                public void stop() {
                }
            };
        }
    }
}
