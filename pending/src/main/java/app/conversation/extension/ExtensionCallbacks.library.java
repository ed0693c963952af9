// The first commit's app/conversation/extension/ExtensionCallbacks.java, kept whole: variant 1 (the chat SDK's
// conversation-list state, zendesk...conversationslistscreen.o000oOoO_2, and CaseDispatchFunction1 kinds 27/28,
// which exist in no version) left the build; nothing in the program builds variant 1.
package app.conversation.extension;

import com.zenreno.smart.sdk.bean.DependencyFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import dto.brands.AccountRemoteSource;

import fenrabex.CaseDispatchFunction1;

import zendesk.messaging.android.internal.conversationslistscreen.o000oOoO_2;
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionLoadingState;

/**
 * Groups eight callback slots with one state object; all fields are public and mutable, so callers
 * may replace any callback after construction.
 */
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
     * Only the value 1 selects the first branch; 0, 2 and every other number take the default
     * branch.
     */
    public ExtensionCallbacks(int variant) {
        switch (variant) {
            case 1:
                // Six Function0 slots each get their own DependencyFactory(10) instance, and the
                // two Function1 slots get CaseDispatchFunction1 codes 27 and 28.
                this.onHelp = new DependencyFactory(10);
                this.onClose = new DependencyFactory(10);
                this.onTitleChanged = new CaseDispatchFunction1(27);
                this.onRetry = new DependencyFactory(10);
                this.onTextChanged = new CaseDispatchFunction1(28);
                this.onDismiss = new DependencyFactory(10);
                this.onSubmit = new DependencyFactory(10);
                this.onBack = new DependencyFactory(10);
                this.state = new o000oOoO_2(null, null, null, false, false, null, 65535);
                return;
            default:
                // Each Function0 slot gets an AccountRemoteSource with its own code, 17 through
                // 22, and the Function1 slots get CaseDispatchFunction1 codes 7 and 8, so every
                // slot holds a different object.
                this.onHelp = new AccountRemoteSource(17);
                this.onClose = new AccountRemoteSource(18);
                this.onRetry = new AccountRemoteSource(19);
                this.onDismiss = new AccountRemoteSource(20);
                this.onTitleChanged = new CaseDispatchFunction1(7);
                this.onTextChanged = new CaseDispatchFunction1(8);
                this.onSubmit = new AccountRemoteSource(21);
                this.onBack = new AccountRemoteSource(22);
                // The state starts at IDLE with seven zero numbers, three empty strings and false.
                this.state = new ExtensionState(ConversationExtensionLoadingState.IDLE, 0, 0, 0, 0, 0, 0, 0, "", "", "", false);
                return;
        }
    }
}
