/*
 * Ties a two-argument callback to one form message container, so each list passed to invoke is
 * delivered together with that same container. Both branches behave the same and return Unit.
 */
package app.messaging.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.messaging.items.FormMessageContainer;

public final class ListCallbackAdapter implements Function1 {
    public final int $r8$classId;
    public final Function2 callback;
    public final FormMessageContainer target;

    public ListCallbackAdapter(Function2 function2, FormMessageContainer formMessageContainer, int i) {
        this.$r8$classId = i;
        this.callback = function2;
        this.target = formMessageContainer;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                List payload = (List) obj;
                // A null list throws a NullPointerException here, before the callback runs; the
                // container itself is not checked.
                payload.getClass();
                this.callback.invoke(payload, this.target);
                break;
            default:
                List payload2 = (List) obj;
                payload2.getClass();
                this.callback.invoke(payload2, this.target);
                break;
        }
        return Unit.INSTANCE;
    }
}
