/*
 * Returns the shared FieldOptionSerializer instance, typed as KSerializer, for encoding and
 * decoding FieldOption values.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class FieldOptionCompanion {

    @NotNull
    public final KSerializer<FieldOption> serializer() {
        return FieldOptionSerializer.INSTANCE;
    }
}
