/*
 * Gives callers the one static CtsRequestDtoSerializer instance as the serializer for
 * CtsRequestDto.
 */
package campaign;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class CtsRequestDtoCompanion {

    @NotNull
    public final KSerializer<CtsRequestDto> serializer() {
        return CtsRequestDtoSerializer.serializerInstance;
    }
}
