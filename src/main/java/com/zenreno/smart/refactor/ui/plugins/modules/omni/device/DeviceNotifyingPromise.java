/*
 * Wraps a React Native bridge promise so that only the success path has a side effect. The resolve
 * method calls module.notifyDevice with the stored device id and argument, while every reject
 * overload forwards its arguments to the wrapped promise untouched.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

/**
 * Promise wrapper that notifies the device before resolving the original.
 */
public final class DeviceNotifyingPromise implements Promise {
    /**
     * The constructor assigns this field and rejectPromise the same original promise, so success
     * and failure settle one object.
     */
    public final Promise resolvePromise;
    public final Promise rejectPromise;
    public final RROmniDeviceTurboModule module;
    public final String deviceId;
    public final String notifyArg;

    public DeviceNotifyingPromise(Promise original, String deviceId,
                                  RROmniDeviceTurboModule owner, String notifyArg) {
        this.resolvePromise = original;
        this.rejectPromise = original;
        this.module = owner;
        this.deviceId = deviceId;
        this.notifyArg = notifyArg;
    }

    @Override
    public void resolve(Object value) {
        // This runs before the resolve call, so if notifyDevice throws, the wrapped promise is
        // left unresolved and the exception reaches the caller of resolve.
        module.notifyDevice(deviceId, notifyArg);
        resolvePromise.resolve(value);
    }

    @Override
    public void reject(String message) {
        // Failures send no notification: the device is told only about successes.
        rejectPromise.reject(message);
    }

    @Override
    public void reject(String code, String message) {
        rejectPromise.reject(code, message);
    }

    @Override
    public void reject(String code, Throwable throwable) {
        rejectPromise.reject(code, throwable);
    }

    @Override
    public void reject(Throwable throwable) {
        rejectPromise.reject(throwable);
    }

    @Override
    public void reject(String code, Throwable throwable, WritableMap userInfo) {
        rejectPromise.reject(code, throwable, userInfo);
    }

    @Override
    public void reject(Throwable throwable, WritableMap userInfo) {
        rejectPromise.reject(throwable, userInfo);
    }

    @Override
    public void reject(String code, String message, Throwable throwable) {
        rejectPromise.reject(code, message, throwable);
    }

    @Override
    public void reject(String code, String message, WritableMap userInfo) {
        rejectPromise.reject(code, message, userInfo);
    }

    @Override
    public void reject(String code, String message, Throwable throwable, WritableMap userInfo) {
        rejectPromise.reject(code, message, throwable, userInfo);
    }

    @Override
    public void reject(String code, WritableMap userInfo) {
        rejectPromise.reject(code, userInfo);
    }
}
