/*
 * Holds the values for one alert dialog: its custom view, title, message, list items with their
 * listener, and text plus listener for each of the three buttons. These start null; only the
 * context, and the inflater taken from that context's layout inflater service, are fixed at
 * construction.
 */
package com.zenreno.smart.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

public final class AlertParams {
    public final LayoutInflater inflater;
    public final ContextThemeWrapper context;

    public View customView;
    public String message;
    public String title;
    public CharSequence[] items;

    public DialogInterface.OnClickListener positiveButtonListener;
    public String positiveButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public String negativeButtonText;
    public DialogInterface.OnClickListener neutralButtonListener;
    public String neutralButtonText;

    public DialogInterface.OnClickListener itemsListener;

    public AlertParams(ContextThemeWrapper context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
