/*
 * Turns editor action id 4 into a click on the form view's o0OoOo0 and returns true to mark the
 * action handled. Any other id returns false, so the editor's default handling continues.
 */
package app.form;

import android.view.KeyEvent;
import android.widget.TextView;

import zendesk.ui.android.conversation.form.FormView;

public final class ImeActionClickListener implements TextView.OnEditorActionListener {
    public final FormView view;

    public ImeActionClickListener(FormView formView) {
        this.view = formView;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        if (actionId == 4) {
            this.view.o0OoOo0.performClick();
            return true;
        }
        int ignored = FormView.oo000o;
        return false;
    }
}
