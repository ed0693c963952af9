/*
 * Creates a single serializer for ExpressionType by passing the RR3DMapRenderer base all enum
 * entries, copied into an array, plus UNKNOWN as the default value.
 */
package app.solsavel.model;

import serialization.date.RR3DMapRenderer;

import zendesk.android.internal.solsavel.model.ExpressionType;

public final class ExpressionTypeEnumSerializer extends RR3DMapRenderer {

    public static final ExpressionTypeEnumSerializer INSTANCE = new ExpressionTypeEnumSerializer(ExpressionType.getEntries().toArray(new ExpressionType[0]), ExpressionType.UNKNOWN);

    public ExpressionTypeEnumSerializer(Enum[] values, Enum defaultValue) {
        super(values, defaultValue);
    }
}
