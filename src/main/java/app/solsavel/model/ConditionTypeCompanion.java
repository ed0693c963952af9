/*
 * Returns ConditionTypeEnumSerializer.INSTANCE, one static instance, so every call gets the same
 * entries and the default UNKNOWN.
 */
package app.solsavel.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import zendesk.android.internal.solsavel.model.ConditionType;

public final class ConditionTypeCompanion {

    @NotNull
    public final KSerializer<ConditionType> serializer() {
        return ConditionTypeEnumSerializer.INSTANCE;
    }
}
