/*
 * Returns the static OtherDtoSerializer instance, typed as the serializer for CtsResponseDto
 * values.
 */
package campaign;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class OtherDtoCompanion {

    @NotNull
    public final KSerializer<CtsResponseDto> serializer() {
        return OtherDtoSerializer.serializerInstance;
    }
}
