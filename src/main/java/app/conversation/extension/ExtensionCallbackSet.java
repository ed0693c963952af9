/*
 * Freezes an ExtensionCallbacks builder into final fields: its eight callbacks and its state, with
 * the state cast to ExtensionState. Later changes to the builder's fields do not reach this set.
 */
package app.conversation.extension;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ExtensionCallbackSet {
    public final Function0 onBack;
    public final Function0 onClose;
    public final Function0 onDismiss;
    public final Function0 onHelp;
    public final Function0 onRetry;
    public final Function0 onSubmit;
    public final Function1 onTextChanged;
    public final Function1 onTitleChanged;
    public final ExtensionState state;

    public ExtensionCallbackSet(ExtensionCallbacks callbacks) {
        this.onHelp = callbacks.onHelp;
        this.onClose = callbacks.onClose;
        this.onRetry = callbacks.onRetry;
        this.onTitleChanged = callbacks.onTitleChanged;
        this.onDismiss = callbacks.onDismiss;
        this.onTextChanged = callbacks.onTextChanged;
        this.onSubmit = callbacks.onSubmit;
        this.onBack = callbacks.onBack;
        // The builder holds state as Object. A value of any other type throws ClassCastException
        // here, while null passes.
        this.state = (ExtensionState) callbacks.state;
    }
}
