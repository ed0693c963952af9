/*
 * Dialog showing an optional message and an optional icon, hiding each view when it has nothing to
 * show.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class MessageDialog extends Dialog {

    public TextView messageView;

    public ImageView iconView;

    public DialogInterface.OnClickListener clickListener;

    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Null or empty text hides the message view instead of leaving a blank line.
     */
    public final void setMessage(String str) {
        if (TextUtils.isEmpty(str)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(str);
            messageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // messageView must be assigned before onCreate runs. iconView may be null, and it is shown
        // only when a click listener has been set.
        if (messageView.getText().length() == 0) messageView.setVisibility(View.GONE);
        if (iconView != null)
            iconView.setVisibility(clickListener == null ? View.GONE : View.VISIBLE);
    }
}
