/*
 * Handles the result of one IoT push registration request. Both outcomes update the shared
 * manager's failure state under manager.lock, keyed by the request's fingerprint, and both finish
 * by calling PushRegisterManager2.onRegisterFinished with that fingerprint. On error the count is
 * incremented and reported to the tracker. On success the count is reset and the snapshot is saved
 * again with the current time as its registration time.
 */
package com.zenreno.smart.msg;

import com.zenreno.sdk.api.IResultDataCallback;

import java.util.Objects;

import app.logging.Logger2;

/**
 * Result callback of the IoT push registration request.
 */
public final class RegisterIotCallback implements IResultDataCallback {
    public final String channel;
    public final PushRegisterCallback request;

    /** @param channel channel name for error/success traces */
    public RegisterIotCallback(String channel, PushRegisterCallback request) {
        this.channel = channel;
        this.request = request;
    }

    /** Counts the failure for the current fingerprint and reports it. */
    @Override
    public final void onError(String code, String message) {
        Logger2.e("FcmMsg", "push register step=register_iot_fail, channel=" + channel + ", code=" + code + ", message=" + message);
        PushRegisterCallback request = this.request;
        PushRegisterManager2 manager = request.manager;
        String fingerprint = (String) request.fingerprint.element;
        int failureCount;
        synchronized (manager.lock) {
            // A different fingerprint restarts the count; e.g. fingerprint A failing twice gives 1
            // then 2, and a first failure for B then gives 1.
            if (!Objects.equals(manager.lastFingerprint, fingerprint)) {
                manager.lastFingerprint = fingerprint;
                manager.failureCount = 0;
            }
            // The new count is copied out inside the lock, so the log and the tracker use the
            // value this call produced.
            failureCount = manager.failureCount + 1;
            manager.failureCount = failureCount;
        }
        Logger2.e("PushRegisterManager", "register push fail, step=register_iot, channel="
                + ((PushRegisterSnapshot) request.snapshot.element).getPushChannel() + ", code=" + code + ", message=" + message
                + ", failureCount=" + failureCount);
        request.manager.tracker.trackRegistration(failureCount, ((PushRegisterSnapshot) request.snapshot.element).getPushChannel(), code, message);
        PushRegisterManager2.onRegisterFinished(request.manager, (String) request.fingerprint.element);
    }

    /** Resets the failure count and stores the registered snapshot with its time. */
    @Override
    public final void onSuccess(Object data) {
        Logger2.d("FcmMsg", "push register step=register_iot_success, channel=" + channel);
        PushRegisterCallback request = this.request;
        Logger2.d("PushRegisterManager", "register push success: " + request.fingerprint.element);
        PushRegisterManager2 manager = request.manager;
        String fingerprint = (String) request.fingerprint.element;
        synchronized (manager.lock) {
            // The count is reset only when this fingerprint is the one being counted, so a success
            // for an older request does not clear failures for a newer one.
            if (Objects.equals(manager.lastFingerprint, fingerprint)) {
                manager.failureCount = 0;
            }
        }
        PushRegisterManager2 registerManager = request.manager;
        PushRegisterStore store = registerManager.store;
        PushRegisterSnapshot snapshot = (PushRegisterSnapshot) request.snapshot.element;
        long now = registerManager.runtime.now();
        String uid = snapshot.getUid();
        String token = snapshot.getToken();
        String language = snapshot.getLang();
        String locale = snapshot.getLocale();
        String osType = snapshot.getOsType();
        String pushChannel = snapshot.getPushChannel();
        // A new snapshot is saved in place of the request's, copying every field but setting
        // registeredAt to runtime.now().
        store.saveSnapshot(new PushRegisterSnapshot(uid, token, language, locale, osType, pushChannel, now));
        PushRegisterManager2.onRegisterFinished(request.manager, (String) request.fingerprint.element);
    }
}
