/*
 * Holds an operation object and an ObservableTransformer together as two final public fields, so
 * one value carries both; it has no behavior of its own.
 */
package app.ble.scan;

import io.reactivex.ObservableTransformer;

public final class OperationTransformerHolder {
    public final com.polidea.rxandroidble2.internal.operations.o0OoOo0_2 operation;
    public final ObservableTransformer transformer;

    public OperationTransformerHolder(com.polidea.rxandroidble2.internal.operations.o0OoOo0_2 operation, ObservableTransformer observableTransformer) {
        this.operation = operation;
        this.transformer = observableTransformer;
    }
}
