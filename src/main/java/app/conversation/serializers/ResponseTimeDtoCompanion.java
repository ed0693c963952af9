/*
 * Supplies the shared ResponseTimeDtoSerializer singleton as the KSerializer for ResponseTimeDto
 * values.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ResponseTimeDtoCompanion {
    @NotNull
    public final KSerializer<ResponseTimeDto> serializer() {
        return ResponseTimeDtoSerializer.INSTANCE;
    }
}
