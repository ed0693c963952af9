/*
 * Serializes ConditionType through RR3DMapRenderer, giving it every enum entry in declaration
 * order and UNKNOWN as the default value. INSTANCE is built once when the class loads and is
 * shared.
 */
package app.solsavel.model;

import serialization.date.RR3DMapRenderer;

import zendesk.android.internal.solsavel.model.ConditionType;

public final class ConditionTypeEnumSerializer extends RR3DMapRenderer {

    public static final ConditionTypeEnumSerializer INSTANCE =
            new ConditionTypeEnumSerializer(
                    ConditionType.getEntries().toArray(new ConditionType[0]),
                    ConditionType.UNKNOWN);

    public ConditionTypeEnumSerializer(Enum[] entries, Enum defaultValue) {
        super(entries, defaultValue);
    }
}
