/*
 * Returns the shared ConditionFunctionEnumSerializer instance as the KSerializer for
 * ConditionFunction values, the same object on every call.
 */
package app.solsavel.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import zendesk.android.internal.solsavel.model.ConditionFunction;

public final class ConditionFunctionCompanion {
    @NotNull
    public final KSerializer<ConditionFunction> serializer() {
        return ConditionFunctionEnumSerializer.INSTANCE;
    }
}
