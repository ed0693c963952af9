/*
 * Creates the single TriggerType serializer by giving the RR3DMapRenderer base every TriggerType
 * entry as an array and UNKNOWN as the default value.
 */
package app.solsavel.model;

import serialization.date.RR3DMapRenderer;

import zendesk.android.internal.solsavel.model.TriggerType;

public final class TriggerTypeEnumSerializer extends RR3DMapRenderer {

    public static final TriggerTypeEnumSerializer INSTANCE = new TriggerTypeEnumSerializer(TriggerType.getEntries().toArray(new TriggerType[0]), TriggerType.UNKNOWN);

    public TriggerTypeEnumSerializer(Enum[] values, Enum defaultValue) {
        super(values, defaultValue);
    }
}
