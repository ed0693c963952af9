/*
 * Serializes ExpressionFunction through RR3DMapRenderer, giving it all entries in declaration
 * order and UNKNOWN as the default value. The single INSTANCE is created at class load and shared
 * by its companion.
 */
package app.solsavel.model;

import serialization.date.RR3DMapRenderer;

import zendesk.android.internal.solsavel.model.ExpressionFunction;

public final class ExpressionFunctionEnumSerializer extends RR3DMapRenderer {

    public static final ExpressionFunctionEnumSerializer INSTANCE =
            new ExpressionFunctionEnumSerializer(
                    ExpressionFunction.getEntries().toArray(new ExpressionFunction[0]),
                    ExpressionFunction.UNKNOWN);

    public ExpressionFunctionEnumSerializer(Enum[] entries, Enum defaultValue) {
        super(entries, defaultValue);
    }
}
