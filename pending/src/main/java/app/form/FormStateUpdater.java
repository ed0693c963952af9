/*
 * A Function1 that restyles an ActionState for a FormView. It turns the state into a
 * CallbackDispatcher and replaces the ActionConfig in its retrofit slot with a copy built from the
 * form's current FormState and a string resource. It then wraps the builder in a new ActionState.
 * Kind 0 also applies the accent and action colors; any other kind installs a new callback and
 * sets only the text and the pending flag.
 */
package app.form;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

import kotlin.collections.o00O0O;

import app.ui.misc.ActionConfig;
import app.ui.misc.ActionState;
import app.ui.misc.CallbackDispatcher;

import zendesk.ui.android.conversation.form.FormView;

public final class FormStateUpdater implements Function1 {
    public final int kind;
    public final FormView view;

    public FormStateUpdater(FormView formView, int kind) {
        this.kind = kind;
        this.view = formView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        FormView formView = this.view;
        ActionState inputActionConfig = (ActionState) obj;
        switch (kind) {
            case 0:
                int ignored = FormView.oo000o;
                // A null input throws NullPointerException here, before toBuilder is called.
                Objects.requireNonNull(inputActionConfig);
                CallbackDispatcher builder = inputActionConfig.toBuilder();
                ActionConfig cursor = (ActionConfig) builder.retrofit;
                Objects.requireNonNull(cursor);
                // Read on every call, so the copy follows the FormState at the moment of
                // invocation, not at construction.
                FormState formState = formView.Ooooooo.OooO00o;
                boolean pending = formState.pending;
                int colorAccent = formState.colorAccent;
                String text = formView.getResources().getString(2131821433);
                // The same action color fills two slots of the copy.
                int actionColor = formView.Ooooooo.OooO00o.onActionColor;
                builder.retrofit = ActionConfig.copy$default(cursor, text, pending, colorAccent, actionColor, actionColor, false, 32);
                return new ActionState(builder);
            default:
                int alsoIgnored = FormView.oo000o;
                Objects.requireNonNull(inputActionConfig);
                CallbackDispatcher builder2 = inputActionConfig.toBuilder();
                builder2.callback = new o00O0O(formView, 21);
                ActionConfig concat = (ActionConfig) builder2.retrofit;
                Objects.requireNonNull(concat);
                boolean pending2 = formView.Ooooooo.OooO00o.pending;
                String text2 = formView.getResources().getString(2131821434);
                builder2.retrofit = ActionConfig.copy$default(concat, text2, pending2, null, null, null, false, 60);
                return new ActionState(builder2);
        }
    }
}
