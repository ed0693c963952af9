/*
 * A flow collector that accepts each emitted value by casting it to Unit and returns Unit, without
 * storing or forwarding anything. A non-Unit value fails at the cast. It is shared through the
 * single instance field.
 */
package zendesk.messaging.android.internal.conversationscreen;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class NoOpFlowCollector implements FlowCollector {
    public static final NoOpFlowCollector instance = new NoOpFlowCollector();

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = (Unit) value;
        return Unit.INSTANCE;
    }
}
