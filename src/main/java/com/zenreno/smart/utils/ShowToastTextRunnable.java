/*
 * Shows a toast with the given text. Unlike ShowToastResRunnable, mode 0 gives a long toast and
 * mode 1 or any other value a short one. This is why ToastUtil passes 1 for short text and 0 for
 * long text. When ActivityDisplayUtil.isMiui is true, the text is set again on the built toast.
 */
package com.zenreno.smart.utils;

import android.content.Context;
import android.widget.Toast;

import com.zenreno.smart.ActivityDisplayUtil;

public final class ShowToastTextRunnable implements Runnable {

    public final int mode;
    public final Context context;
    public final CharSequence message;

    public ShowToastTextRunnable(Context context, CharSequence message, final int mode) {
        this.mode = mode;
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                Toast shortToast = Toast.makeText(context, message, Toast.LENGTH_LONG);
                if (ActivityDisplayUtil.isMiui) shortToast.setText(message);
                shortToast.show();
                break;

            case 1:
            default:
                Toast longToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                if (ActivityDisplayUtil.isMiui) longToast.setText(message);
                longToast.show();
                break;
        }
    }
}
