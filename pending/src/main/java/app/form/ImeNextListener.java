/*
 * On editor action id 5, runs the refresh action if the form view's OooO0Oo check passes.
 */
package app.form;

import android.view.KeyEvent;
import android.widget.TextView;

import zendesk.ui.android.conversation.form.FormView;

public final class ImeNextListener implements TextView.OnEditorActionListener {
    public final FormRefreshAction action;
    public final FormView view;

    public ImeNextListener(FormView formView, FormRefreshAction formRefreshAction) {
        this.view = formView;
        this.action = formRefreshAction;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        int ignored = FormView.oo000o;
        // OooO0Oo is only called for id 5. Both paths return false, so the editor's own handling
        // of the action still runs after the refresh.
        if (actionId == 5 && this.view.OooO0Oo()) {
            this.action.invoke();
            return false;
        }
        return false;
    }
}
