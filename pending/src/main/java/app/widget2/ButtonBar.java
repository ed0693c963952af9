/*
 * Dispatches clicks on its three child views to a shared DialogState. firstText is paired with
 * titleStyle and negativeListener, secondText with shadowStyle and positiveListener, and
 * actionButton with bottomStyle and no listener. Each style decides when the dialog closes: with
 * buttonClickDismiss set it closes before the listener runs, otherwise after. In both cases it
 * closes only while the style is non-null and display is true.
 */
package app.widget2;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog2.DialogState;

import app.style.ButtonStyle;

public final class ButtonBar extends LinearLayout implements View.OnClickListener {
    public TextView secondText;
    public TextView firstText;
    public Button actionButton;
    /**
     * Must be set before any click, since onClick reads it without a null check.
     */
    public DialogState dispatcher;
    public ButtonStyle secondState;
    public ButtonStyle firstState;
    public ButtonStyle thirdState;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (view == firstText) {
            // This condition reduces to titleStyle being non-null with buttonClickDismiss and
            // display both true.
            if ((dispatcher.titleStyle == null || dispatcher.titleStyle.buttonClickDismiss) && dispatcher.titleStyle != null && dispatcher.titleStyle.display) {
                dispatcher.dismissDialog();
            }
            if (dispatcher.negativeListener != null) {
                dispatcher.negativeListener.onClick(view);
            }
            // For a given style, at most one of the two dismiss checks passes: this one needs
            // buttonClickDismiss false, the earlier one needs it true.
            if (dispatcher.titleStyle != null && !dispatcher.titleStyle.buttonClickDismiss && dispatcher.titleStyle.display) {
                dispatcher.dismissDialog();
            }
        } else if (view == secondText) {
            if ((dispatcher.shadowStyle == null || dispatcher.shadowStyle.buttonClickDismiss) && dispatcher.shadowStyle != null && dispatcher.shadowStyle.display) {
                dispatcher.dismissDialog();
            }
            if (dispatcher.positiveListener != null) {
                dispatcher.positiveListener.onClick(view);
            }
            if (dispatcher.shadowStyle != null && !dispatcher.shadowStyle.buttonClickDismiss && dispatcher.shadowStyle.display) {
                dispatcher.dismissDialog();
            }
        } else if (view == actionButton) {
            if ((dispatcher.bottomStyle == null || dispatcher.bottomStyle.buttonClickDismiss) && dispatcher.bottomStyle != null && dispatcher.bottomStyle.display) {
                dispatcher.dismissDialog();
            }
            dispatcher.getClass();
            if (dispatcher.bottomStyle != null && !dispatcher.bottomStyle.buttonClickDismiss && dispatcher.bottomStyle.display) {
                dispatcher.dismissDialog();
            }
        }
    }

    public ButtonBar(Context context) {
        super(context);
    }
}
