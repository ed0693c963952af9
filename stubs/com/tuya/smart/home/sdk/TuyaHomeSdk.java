// Stand-in for the Tuya smart SDK's entry (vendor SDK, not served by any registry; the Tuya cloud can't be reached
// here): its pairing-token request fails, and an activator built from a token reports that no Tuya device answers. Its
// push settings are kept here, every type on until the user turns it off.
package com.tuya.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaPush;
import com.tuya.smart.sdk.bean.push.PushType;

import java.util.EnumMap;
import java.util.Map;

public final class TuyaHomeSdk {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ActivatorInstance INSTANCE = new ActivatorInstance();

    private TuyaHomeSdk() {
    }

    public static ActivatorInstance getActivatorInstance() {
        return INSTANCE;
    }

    private static final PushInstance PUSH = new PushInstance();

    public static ITuyaPush getPushInstance() {
        return PUSH;
    }

    /** Whether each type of push is on; answers come on the main thread, as the SDK's do. */
    public static final class PushInstance implements ITuyaPush {
        public final Map<PushType, Boolean> status = new EnumMap<>(PushType.class);

        @Override
        public synchronized void getPushStatusByType(PushType type, ITuyaDataCallback<Boolean> callback) {
            boolean on = status.getOrDefault(type, true);
            MAIN.post(() -> callback.onSuccess(on));
        }

        @Override
        public synchronized void setPushStatusByType(PushType type, boolean enable, ITuyaDataCallback<Boolean> callback) {
            status.put(type, enable);
            MAIN.post(() -> callback.onSuccess(true));
        }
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
