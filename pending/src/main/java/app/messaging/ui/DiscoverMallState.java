/*
 * Wraps a one-argument callback in a single Function1 whose branch is chosen by the integer given
 * at construction. Each branch checks or converts its argument, passes it or a value derived from
 * it to the wrapped function, and returns Unit.
 */
package app.messaging.ui;

import androidx.compose.ui.focus.FocusState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import zendesk.messaging.android.internal.dalsatix.MessagingActivity;

public final class DiscoverMallState implements Function1 {
    /**
     * Picks the branch in invoke: 0 through 6 have their own cases, and any other value uses the
     * default.
     */
    public final int $r8$classId;
    public final Function1 function;

    public DiscoverMallState(Function1 function1, int i) {
        this.$r8$classId = i;
        this.function = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                ((Boolean) obj).booleanValue();
                this.function.invoke(obj);
                return Unit.INSTANCE;
            case 1:
                ((Boolean) obj).booleanValue();
                this.function.invoke(obj);
                return Unit.INSTANCE;
            case 2:
                String string = (String) obj;
                string.getClass();
                this.function.invoke(string);
                return Unit.INSTANCE;
            case 3:
                ((Boolean) obj).booleanValue();
                this.function.invoke(obj);
                return Unit.INSTANCE;
            case 4:
                ((Boolean) obj).booleanValue();
                this.function.invoke(obj);
                return Unit.INSTANCE;
            case 5:
                ((Boolean) obj).booleanValue();
                this.function.invoke(obj);
                return Unit.INSTANCE;
            case 6:
                FocusState focusState = (FocusState) obj;
                focusState.getClass();
                // Reduces the focus state to a Boolean, so a focused field passes true and an
                // unfocused one false. The wrapped function then gets the same type as in the
                // Boolean branches.
                this.function.invoke(Boolean.valueOf(focusState.isFocused()));
                return Unit.INSTANCE;
            default:
                ((Boolean) obj).booleanValue();
                int i = MessagingActivity.o0OOO0o;
                Function1 callback = this.function;
                // Only this branch tolerates a null wrapped function and skips the call. Every
                // other branch would throw on a null one.
                if (callback != null) {
                    callback.invoke(obj);
                }
                return Unit.INSTANCE;
        }
    }
}
