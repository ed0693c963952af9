/*
 * Returns the shared TriggerTypeEnumSerializer instance as the KSerializer for TriggerType.
 * TriggerSerializer also uses this instance for its type element.
 */
package app.solsavel.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import zendesk.android.internal.solsavel.model.TriggerType;

public final class TriggerTypeCompanion {
    @NotNull
    public final KSerializer<TriggerType> serializer() {
        return TriggerTypeEnumSerializer.INSTANCE;
    }
}
