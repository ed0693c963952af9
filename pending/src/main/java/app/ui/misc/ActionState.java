/*
 * Holds an onClick callback and an AnchorDetachListener taken from a CallbackDispatcher's two
 * fields; toBuilder copies them back into a fresh dispatcher.
 */
package app.ui.misc;

import kotlin.jvm.functions.Function0;

public final class ActionState {
    public final Function0 onClick;
    public final AnchorDetachListener config;

    public ActionState(CallbackDispatcher callbackDispatcher) {
         this.onClick = (Function0 ) callbackDispatcher.callback;
         this.config = (AnchorDetachListener) callbackDispatcher.retrofit;
    }

    public final CallbackDispatcher toBuilder() {
         // Mode 0 first fills both fields with defaults, and the next two lines then replace them.
         CallbackDispatcher callbackDispatcher = new CallbackDispatcher(0);
         callbackDispatcher.callback = this.onClick;
         callbackDispatcher.retrofit = this.config;
        return callbackDispatcher;
    }
}
