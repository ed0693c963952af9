/*
 * Reports push registration problems to TrackHelper under the PushInit category. trackRegistration
 * sends a PushRegisterFailed event with the step, code, message and failure count. trackFailure
 * sends a PushRegisterBlocked event with reason max_failure_count. Both return without tracking
 * when the channel is null or empty.
 */
package com.zenreno.smart.msg;

import android.text.TextUtils;

import com.zenreno.smart.sdk.track.TrackHelper;

import java.util.HashMap;
import java.util.Map;

import kotlin.text.o0OoOo0_2;

/**
 * Android-side binding of [PushRegisterTracker] to [TrackHelper].
 */
public final class PushRegisterTrackerImpl implements PushRegisterTracker {
    @Override
    public final void trackRegistration(int failureCount, String channel, String code, String message) {
        if (channel == null || TextUtils.isEmpty(channel) || TextUtils.isEmpty("register_iot")) return;
        Map<String, String> props = new HashMap<>();
        props.put("channel", channel);
        props.put("step", "register_iot");
        // A null code or message becomes an empty string, so every property key is present in the
        // event.
        props.put("code", code == null ? "" : code);
        props.put("message", message == null ? "" : o0OoOo0_2.o000000(200, message));
        props.put("failure_count", String.valueOf(failureCount));
        TrackHelper.trackActProps("PushInit", "PushRegisterFailed", props, true);
    }

    @Override
    public final void trackFailure(int failureCount, String channel) {
        if (channel == null || TextUtils.isEmpty(channel) || TextUtils.isEmpty("max_failure_count")) return;
        Map<String, String> props = new HashMap<>();
        props.put("channel", channel);
        props.put("reason", "max_failure_count");
        props.put("failure_count", String.valueOf(failureCount));
        TrackHelper.trackActProps("PushInit", "PushRegisterBlocked", props, true);
    }
}
