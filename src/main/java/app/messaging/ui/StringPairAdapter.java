/*
 * Wraps a two-argument callback so that it receives two strings only after both have been checked
 * for null. Both branches do the same and return Unit.
 */
package app.messaging.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringPairAdapter implements Function2 {
    public final int $r8$classId;
    public final Function2 callback;

    public StringPairAdapter(Function2 function2, int i) {
        this.$r8$classId = i;
        this.callback = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                String text = (String) obj;
                String messageId = (String) obj2;
                // A null first or second string throws a NullPointerException, and the callback is
                // not invoked.
                text.getClass();
                messageId.getClass();
                this.callback.invoke(text, messageId);
                break;
            default:
                String text2 = (String) obj;
                String extra = (String) obj2;
                text2.getClass();
                extra.getClass();
                this.callback.invoke(text2, extra);
                break;
        }
        return Unit.INSTANCE;
    }
}
