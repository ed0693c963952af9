/*
 * Builds one serializer for ConditionFunction by handing the RR3DMapRenderer base every enum entry
 * as an array, together with UNKNOWN as its default value.
 */
package app.solsavel.model;

import serialization.date.RR3DMapRenderer;

import zendesk.android.internal.solsavel.model.ConditionFunction;

public final class ConditionFunctionEnumSerializer extends RR3DMapRenderer {

    public static final ConditionFunctionEnumSerializer INSTANCE = new ConditionFunctionEnumSerializer(ConditionFunction.getEntries().toArray(new ConditionFunction[0]), ConditionFunction.UNKNOWN);

    public ConditionFunctionEnumSerializer(Enum[] values, Enum defaultValue) {
        super(values, defaultValue);
    }
}
