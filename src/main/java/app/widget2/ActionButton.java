/*
 * Button that, on click, dismisses the dialog in clickDispatcher first and then calls its positive
 * listener, or its negative listener only when no positive one is set.
 */
package app.widget2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import app.dialog2.DialogState;

import app.style.ButtonStyle;

public final class ActionButton extends AppCompatButton implements View.OnClickListener {
    public DialogState clickDispatcher;
    public ButtonStyle buttonState;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // clickDispatcher must be set before the first click; dismissal happens before either
        // listener runs.
        clickDispatcher.dismissDialog();
        if (clickDispatcher.positiveListener != null) {
            clickDispatcher.positiveListener.onClick(view);
        } else if (clickDispatcher.negativeListener != null) {
            clickDispatcher.negativeListener.onClick(view);
        }
    }

    public ActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
