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

    /**
     * Asks to confirm [message] with OK and Cancel; [listener] hears the button pressed. The buttons' text takes the
     * colours the theme gives [positiveColorAttr] and [negativeColorAttr], where it gives them.
     */
    public static void Oooo00O(android.content.Context context, String message, int positiveColorAttr, int negativeColorAttr,
                               android.content.DialogInterface.OnClickListener listener) {
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).show();
        android.util.TypedValue value = new android.util.TypedValue();
        if (context.getTheme().resolveAttribute(positiveColorAttr, value, true) && value.type >= android.util.TypedValue.TYPE_FIRST_COLOR_INT) {
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).setTextColor(value.data);
        }
        if (context.getTheme().resolveAttribute(negativeColorAttr, value, true) && value.type >= android.util.TypedValue.TYPE_FIRST_COLOR_INT) {
            dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).setTextColor(value.data);
        }
    }

    /** Log tag of the calling class: its simple name. */
    public static String OooOO0() {
        String name = new Throwable().getStackTrace()[1].getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
