/*
 * Returns the KSerializer for FieldType by reading the value stored in FieldType's cached
 * serializer delegate.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import zendesk.lorlavex.android.model.FieldType;

public final class FieldTypeSerializerProvider {
    @NotNull
    public final KSerializer<FieldType> serializer() {
        return (KSerializer) FieldType.$cachedSerializer$delegate.getValue();
    }
}
