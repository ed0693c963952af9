package com.facebook.appevents.cloudbridge;

/** The OK and Cancel confirmation dialog of the account screens. */
public final class ConfirmDialogs {

    private ConfirmDialogs() {
    }

    /**
     * Asks to confirm [message] with OK and Cancel; [listener] hears the button pressed. The buttons' text takes the
     * colours the theme gives [positiveColorAttr] and [negativeColorAttr], where it gives them.
     */
    public static void show(android.content.Context context, String message, int positiveColorAttr, int negativeColorAttr,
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
}
