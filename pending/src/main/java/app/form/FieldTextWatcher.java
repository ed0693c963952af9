/*
 * Reacts after each text edit in one of three ways, chosen by kind. Kinds 0 and 1 rebuild an
 * immutable field item with the new text and store it on the FieldView. They then redraw through
 * OooO and report the text and the new state through the item's callbacks. Kind 2 forwards the
 * Editable to an EditableListener but drops changes that come too close together. For kinds 0 and
 * 1, state holds the current item; for kind 2 it holds the time of the last change.
 */
package app.form;

import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;

import app.text.EditableListener;

import zendesk.ui.android.conversation.form.FieldView;

public final class FieldTextWatcher implements TextWatcher {
    public final int kind;
    /**
     * Not final because kind 2 overwrites it on every change. For kind 2 it starts null, so the
     * first change is always forwarded.
     */
    public Object state;
    public final Object target;

    /**
     * This is the only constructor that gives kind 2, and it leaves state null.
     */
    public FieldTextWatcher(EditableListener editableListener) {
        this.kind = 2;
        this.target = editableListener;
    }

    public FieldTextWatcher(FormEntry formEntry, FieldView fieldView, int kind) {
        this.kind = kind;
        this.state = formEntry;
        this.target = fieldView;
    }

    private final void beforeTextChangedKind0(int start, int count, int after, CharSequence charSequence) {
    }

    private final void onTextChangedKind0(int start, int before, int count, CharSequence charSequence) {
    }

    private final void beforeTextChangedKind1(int start, int count, int after, CharSequence charSequence) {
    }

    private final void onTextChangedKind1(int start, int before, int count, CharSequence charSequence) {
    }

    private final void beforeTextChangedKind2(int start, int count, int after, CharSequence charSequence) {
    }

    private final void onTextChangedKind2(int start, int before, int count, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                MapPayload fieldRenderItem = (MapPayload) this.state;
                // String.valueOf turns a null Editable into the text "null", which then becomes
                // the item's text.
                MapPayload copy$default = MapPayload.copy$default(fieldRenderItem, ArgsDialogFragment.copy$default(fieldRenderItem.state, String.valueOf(editable), 0, 0, null, null, 0, 0, 0, 0, 0, 0, 2046), null, null, 0, 62);
                FieldView fieldView = (FieldView) this.target;
                // The item is stored before OooO and the callbacks run, so any code they trigger
                // that reads o00Oo0 already sees the new text.
                fieldView.o00Oo0 = copy$default;
                ArgsDialogFragment input = copy$default.state;
                fieldView.OooO(input, true);
                Function1 onTextChanged = fieldRenderItem.onTextChanged;
                String text = input.text;
                // A null text is reported as an empty string, so this listener never receives
                // null.
                onTextChanged.invoke(text == null ? "" : text);
                fieldRenderItem.onStateChanged.invoke(input);
                return;
            case 1:
                AgreementInfo fieldRenderItem2 = (AgreementInfo) this.state;
                // Same sequence as kind 0, with the text going into the BluetoothConfigParams held
                // as config.
                AgreementInfo copy$default2 = AgreementInfo.copy$default(fieldRenderItem2, BluetoothConfigParams.copy$default(fieldRenderItem2.config, String.valueOf(editable), null, null, 0, 0, 0, 0, 0, 0, 510), null, null, 62);
                FieldView fieldView2 = (FieldView) this.target;
                fieldView2.o00Oo0 = copy$default2;
                BluetoothConfigParams input2 = copy$default2.config;
                fieldView2.OooO(input2, true);
                Function1 onTextChanged2 = fieldRenderItem2.onTextChanged;
                String text2 = input2.text;
                onTextChanged2.invoke(text2 == null ? "" : text2);
                fieldRenderItem2.onStateChanged.invoke(input2);
                return;
            default:
                // Skips changes that arrive within 20 ms of the previous one.
                Long previousTime = (Long) this.state;
                long uptimeMillis = SystemClock.uptimeMillis();
                // The time is recorded even when a change is skipped. Edits at 1000, 1015 and 1030
                // ms therefore forward only the first, because each gap is measured from the
                // previous edit and not from the last forwarded one.
                this.state = Long.valueOf(uptimeMillis);
                // A gap of exactly 20 ms counts as too close and is skipped.
                if (previousTime == null || Math.abs(uptimeMillis - previousTime.longValue()) > 20) {
                    ((EditableListener) this.target).invoke(editable);
                    return;
                }
                return;
        }
    }

    /**
     * Neither this callback nor onTextChanged acts on the text for any kind, so all work happens
     * once the text is final.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        int currentKind = this.kind;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int currentKind = this.kind;
    }
}
