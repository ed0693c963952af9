/*
 * Shows a toast from a string resource, with the mode setting its length: 0 gives short, and 1 or
 * any other value gives long. When ActivityDisplayUtil.isMiui is true, the text is set again on
 * the built toast before it is shown.
 */
package com.zenreno.smart.utils;

import android.content.Context;
import android.widget.Toast;

import com.zenreno.smart.ActivityDisplayUtil;

public final class ShowToastResRunnable implements Runnable {

    public final int mode;

    public final Context context;

    public final int  messageResId;

    public ShowToastResRunnable(Context context, int messageResId, final int mode) {
        this.mode = mode;
        this.context = context;
        this.messageResId = messageResId;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // A null context skips the toast without an error.
                if (context != null) {
                    Toast shortToast = Toast.makeText(context, messageResId, Toast.LENGTH_SHORT);
                    if (ActivityDisplayUtil.isMiui) shortToast.setText(messageResId);
                    shortToast.show();
                }
            break;

            case 1:
            default:
                Toast longToast = Toast.makeText(context, messageResId, Toast.LENGTH_LONG);
                if (ActivityDisplayUtil.isMiui) longToast.setText(messageResId);
                longToast.show();
                break;
        }
    }
}
