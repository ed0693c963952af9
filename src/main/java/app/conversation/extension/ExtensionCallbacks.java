/*
 * Mutable builder for extension callbacks and state. Its public fields can be replaced after
 * construction, before the builder is passed to ExtensionCallbackSet.
 */
package app.conversation.extension;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import dto.brands.AccountRemoteSource;

import fenrabex.CaseDispatchFunction1;

import zendesk.ui.android.conversation.conversationextension.ConversationExtensionLoadingState;

public final class ExtensionCallbacks {
    public Function0 onBack;
    public Function0 onClose;
    public Function0 onDismiss;
    public Function0 onHelp;
    public Function0 onRetry;
    public Function0 onSubmit;
    public Function1 onTextChanged;
    public Function1 onTitleChanged;
    public Object state;

    /**
     * Every variant takes the default branch. Each callback gets a separate AccountRemoteSource or
     * CaseDispatchFunction1 instance with its own number.
     */
    public ExtensionCallbacks(int variant) {
        switch (variant) {
            default:
                this.onHelp = new AccountRemoteSource(17);
                this.onClose = new AccountRemoteSource(18);
                this.onRetry = new AccountRemoteSource(19);
                this.onDismiss = new AccountRemoteSource(20);
                this.onTitleChanged = new CaseDispatchFunction1(7);
                this.onTextChanged = new CaseDispatchFunction1(8);
                this.onSubmit = new AccountRemoteSource(21);
                this.onBack = new AccountRemoteSource(22);
                // Starts IDLE with all seven colors 0, three empty strings and no back button; the
                // strings are non-null, which matters because equals calls title.equals,
                // url.equals and userAgent.equals on this instance.
                this.state = new ExtensionState(ConversationExtensionLoadingState.IDLE, 0, 0, 0, 0, 0, 0, 0, "", "", "", false);
                return;
        }
    }
}
