package com.facebook.appevents.cloudbridge;

import com.zenreno.sdk.RRHomeSdk;

/**
 * Device message helpers: device topics look like "rr/m/o/{user}/{home}/{duid}", and received
 * device data is posted on the SDK event bus.
 */
public final class DeviceMessages {

    private DeviceMessages() {
    }

    /** True when the text is a topic path rather than a bare device id. */
    public static boolean isTopic(String topic) {
        return topic != null && topic.indexOf('/') >= 0;
    }

    /** The device id: the topic's last path segment. */
    public static String deviceIdOf(String topic) {
        return topic.substring(topic.lastIndexOf('/') + 1);
    }

    /** Posts a device event to the SDK event bus. */
    public static void post(Object event) {
        RRHomeSdk.getEventBus().post(event);
    }
}
