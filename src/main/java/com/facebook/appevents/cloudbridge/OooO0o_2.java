package com.facebook.appevents.cloudbridge;

import com.zenreno.sdk.RRHomeSdk;

/**
 * Device message helpers: device topics look like "rr/m/o/{user}/{home}/{duid}", and received
 * device data is posted on the SDK event bus.
 */
public final class OooO0o_2 {

    private OooO0o_2() {
    }

    /** True when the text is a topic path rather than a bare device id. */
    public static boolean OooOOOo(String topic) {
        return topic != null && topic.indexOf('/') >= 0;
    }

    /** The device id: the topic's last path segment. */
    public static String OooO0oO(String topic) {
        return topic.substring(topic.lastIndexOf('/') + 1);
    }

    /** Posts a device event to the SDK event bus. */
    public static void OooOOoo(Object event) {
        RRHomeSdk.getEventBus().post(event);
    }

    /** The app's component, which injects a broadcast receiver (a widget provider) as it receives. */
    public static Object OooO0oo(android.content.Context context) {
        return dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager.generatedComponent(context);
    }

    /** Log tag of the calling class: its simple name. */
    public static String OooOO0() {
        String name = new Throwable().getStackTrace()[1].getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
