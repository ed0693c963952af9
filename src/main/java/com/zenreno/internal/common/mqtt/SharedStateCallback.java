/*
 * Routes asynchronous completion callbacks to whatever object `state` holds. Paho MQTT publish
 * results go to an `OooOOO0_2` through its `onError` or `onSuccess`. Log-upload results are logged
 * through `CryptoExecutor` and then settle a React Native `Promise`. Each callback casts `state`
 * to the type it needs, so an instance must be built with the matching object.
 */
package com.zenreno.internal.common.mqtt;

import com.zenreno.smart.log.util.LogUploadUtil;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.zenreno.smart.refactor.ui.plugins.modules.CryptoExecutor;
import com.zenreno.smart.sdk.bean.DependencyFactory;
import java.util.IdentityHashMap;
import java.util.concurrent.ExecutorService;
import kotlin.LazyKt;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

public final class SharedStateCallback implements IMqttActionListener, LogUploadUtil.LogUploadCallback {
    /**
     * Set by a constructor. Its runtime type decides which callbacks and methods can run without a
     * `ClassCastException`.
     */
    public Object state;

    public SharedStateCallback(Object obj) {
        this.state = obj;
    }

    // The variant number picks what the shared state holds.
    public SharedStateCallback(int i2, boolean z) {
        // Only 18 and 20 assign `state`. Any other variant leaves it null, which `onError3` and
        // `onSuccess(String)` tolerate.
        switch (i2) {
            case 18:
                this.state = new IdentityHashMap();
                return;
            case 20:
                this.state = LazyKt.lazy(new DependencyFactory(2));
                return;
        }
    }

    /** Variant 18: a snapshot of the registered values, taken under this holder's lock. */
    public java.util.List registeredValues() {
        // The copy is taken inside the lock, so it cannot interleave with other code synchronizing
        // on this holder. The returned list does not change with the map afterwards.
        synchronized (this) {
            return new java.util.ArrayList(((IdentityHashMap) this.state).values());
        }
    }

    @Override
    public void onError3(int i2) {
        ExecutorService executorService = CryptoExecutor.executor;
        CryptoExecutor.submitOp5("RRPluginSDK", "uploadAppAndPluginLog fail " + i2);
        Promise promise = (Promise) this.state;
        if (promise != null) {
            // The numeric code becomes the rejection code as a string; for example, `i2` = 3
            // rejects with code "3".
            promise.reject(String.valueOf(i2), "fail");
        }
    }

    @Override
    public void onFailure(IMqttToken iMqttToken, Throwable th) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iMqttToken, "iMqttToken");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "th");
        ((org.greenrobot.eventbus.OooOOO0_2) this.state).onError("mqtt.err.publish", th.getMessage());
    }

    @Override
    public void onSuccess(IMqttToken iMqttToken) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iMqttToken, "iMqttToken");
        ((org.greenrobot.eventbus.OooOOO0_2) this.state).onSuccess();
    }

    @Override
    public void onSuccess(String str) {
        ExecutorService executorService = CryptoExecutor.executor;
        CryptoExecutor.submitOp0("RRPluginSDK", "uploadAppAndPluginLog ".concat(str));
        Promise promise = (Promise) this.state;
        if (promise != null) {
            // The React Native caller receives an object whose `logId` field is `str`.
            WritableMap writableMapCreateMap = Arguments.createMap();
            writableMapCreateMap.putString("logId", str);
            promise.resolve(writableMapCreateMap);
        }
    }

}
