/*
 * Returns the static ProactiveModelDtoSerializer instance, typed as the serializer for
 * CampaignPathDto values.
 */
package campaign;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ProactiveModelDtoCompanion {

    @NotNull
    public final KSerializer<CampaignPathDto> serializer() {
        return ProactiveModelDtoSerializer.serializerInstance;
    }
}
