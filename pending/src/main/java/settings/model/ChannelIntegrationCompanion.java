/*
 * Hands out the KSerializer for ChannelIntegrations by returning the shared BaseActivity INSTANCE.
 */
package settings.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ChannelIntegrationCompanion {
    @NotNull
    public final KSerializer<ChannelIntegrations> serializer() {
        return BaseActivity.INSTANCE;
    }
}
