package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenreno.smart.R;
import com.zenreno.smart.activity.CancelAccountConfirmActivity;

/**
 * The account deletion's password field (kind 3): the delete button is usable once a password is typed; the feedback
 * form's text (kind 4): it can be submitted once it holds more than blanks.
 */
public final class ButtonEnablingWatcher implements TextWatcher {
    public final android.app.Activity activity;
    public final int kind;

    public ButtonEnablingWatcher(CancelAccountConfirmActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public ButtonEnablingWatcher(com.zenreno.smart.activity.FeedbackCommitActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 4) {
            ((com.zenreno.smart.activity.FeedbackCommitActivity) activity).getBinding().btnSubmit.setEnabled(s.toString().trim().length() > 0);
            return;
        }
        activity.findViewById(R.id.btnCancelAccount).setEnabled(s.length() > 0);
    }
}
