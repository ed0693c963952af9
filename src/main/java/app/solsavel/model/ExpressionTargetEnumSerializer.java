/*
 * Serializes ExpressionTarget through RR3DMapRenderer, giving it all enum entries in declaration
 * order with UNKNOWN as the default value. INSTANCE is built once when the class loads and is
 * reused everywhere.
 */
package app.solsavel.model;

import serialization.date.RR3DMapRenderer;

import zendesk.android.internal.solsavel.model.ExpressionTarget;

public final class ExpressionTargetEnumSerializer extends RR3DMapRenderer {

    public static final ExpressionTargetEnumSerializer INSTANCE =
            new ExpressionTargetEnumSerializer(
                    ExpressionTarget.getEntries().toArray(new ExpressionTarget[0]),
                    ExpressionTarget.UNKNOWN);

    public ExpressionTargetEnumSerializer(Enum[] entries, Enum defaultValue) {
        super(entries, defaultValue);
    }
}
