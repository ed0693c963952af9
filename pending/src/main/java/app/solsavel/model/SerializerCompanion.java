/*
 * Supplies the shared CampaignSerializer singleton as the KSerializer for Campaign values.
 */
package app.solsavel.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerCompanion {
    @NotNull
    public final KSerializer<Campaign> serializer() {
        return CampaignSerializer.INSTANCE;
    }
}
