/*
 * Passes focus changes of a form field to the field item's onFocusChange callback, then calls
 * FieldView.OooO0oO on the view. The int kind decides how entry is cast: 0 means MapPayload and
 * any other value means AgreementInfo. An entry that does not match its kind fails with
 * ClassCastException on the first focus change.
 */
package app.form;

import android.view.View;

import zendesk.ui.android.conversation.form.FieldView;

public final class FieldFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final FormEntry entry;
    public final FieldView view;

    public FieldFocusListener(FormEntry formEntry, FieldView fieldView, int kind) {
        this.kind = kind;
        this.entry = formEntry;
        this.view = fieldView;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean hasFocus) {
        int kind = this.kind;
        FieldView fieldView = this.view;
        FormEntry formEntry = this.entry;
        // Both branches invoke the item's callback with the boxed hasFocus before they touch the
        // view, so the callback always runs first.
        switch (kind) {
            case 0:
                MapPayload fieldRenderItem = (MapPayload) formEntry;
                int ignored = FieldView.o00o0O;
                fieldRenderItem.onFocusChange.invoke(Boolean.valueOf(hasFocus));
                FieldView.OooO0oO(fieldView);
                return;
            default:
                AgreementInfo fieldRenderItem2 = (AgreementInfo) formEntry;
                int alsoIgnored = FieldView.o00o0O;
                fieldRenderItem2.onFocusChange.invoke(Boolean.valueOf(hasFocus));
                FieldView.OooO0oO(fieldView);
                return;
        }
    }
}
