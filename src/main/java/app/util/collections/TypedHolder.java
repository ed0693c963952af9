/*
 * Collects dialog settings in an AlertParams, stored in data, and builds an AlertDialog2 from
 * them. The constructor wraps the context in the resolved theme and keeps the raw theme id in
 * count, which buildDialog passes to the dialog. buildDialog copies text into the dialog's
 * controller, registers up to three buttons and an optional custom view. It then makes the dialog
 * cancelable with no cancel or dismiss listener, so the params must be filled in before it is
 * called.
 */
package app.util.collections;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.CheckedItemAdapter;
import com.zenreno.smart.widget.AlertController;
import com.zenreno.smart.widget.AlertDialog2;
import com.zenreno.smart.widget.AlertParams;

public final class TypedHolder {
    public final int type;
    public Object data;
    public int count;
    /**
     * type is always 5 for this constructor, and count holds the caller's theme resource id, not a
     * counter.
     */
    public TypedHolder(Context context, int themeResId) {
        this.type = 5;
        data = new AlertParams(new ContextThemeWrapper(context, AlertDialog2.resolveThemeResource(context, themeResId)));
        count = themeResId;
    }

    public final AlertDialog2 buildDialog() {
        AlertParams alertParams = (AlertParams) this.data;
        AlertDialog2 alertDialog = new AlertDialog2(alertParams.context, count);
        String str = alertParams.negativeButtonText;
        AlertController alertController = alertDialog.controller;
        // The text is stored on the controller and, when its view already exists, also written
        // into that view, so it shows whether or not the view has been created yet.
        if (str != null) {
            alertController.title = str;
            TextView textView = alertController.titleView;
            if (textView != null) {
                textView.setText(str);
            }
        }
        String str2 = alertParams.title;
        if (str2 != null) {
            alertController.message = str2;
            TextView textView2 = alertController.messageView;
            if (textView2 != null) {
                textView2.setText(str2);
            }
        }
        String str3 = alertParams.message;
        if (str3 != null) {
            // -1, -2 and -3 are the DialogInterface ids for the positive, negative and neutral
            // buttons; a button is added only when its text is non-null.
            alertController.setButton(-1, str3, alertParams.positiveButtonListener);
        }
        String str4 = alertParams.neutralButtonText;
        if (str4 != null) {
            alertController.setButton(-2, str4, alertParams.negativeButtonListener);
        }
        String str5 = alertParams.positiveButtonText;
        if (str5 != null) {
            alertController.setButton(-3, str5, alertParams.neutralButtonListener);
        }
        if (alertParams.items != null) {
            View inflate = alertParams.inflater.inflate(alertController.listLayout, null);
            if (inflate != null) {
                com.horcrux.svg.o000OOo_2.unreachable();
                return null;
            }
            int i = alertController.listItemLayout;
            new CheckedItemAdapter(alertParams.context, i, android.R.id.text1, alertParams.items, 1);
            if (alertParams.itemsListener != null) {
                throw null;
            }
        }
        View view = alertParams.customView;
        if (view != null) {
            alertController.customView = view;
            alertController.viewSpacingSpecified = false;
        }
        // The dialog closes on back and on an outside touch, and no cancel or dismiss callback is
        // attached.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setOnCancelListener(null);
        alertDialog.setOnDismissListener(null);
        return alertDialog;
    }

}
