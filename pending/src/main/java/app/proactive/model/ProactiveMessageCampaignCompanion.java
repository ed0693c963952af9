/*
 * Returns the shared ProactiveMessageCampaignSerializer instance that reads and writes
 * ProactiveMessageCampaign values.
 */
package app.proactive.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ProactiveMessageCampaignCompanion {
    @NotNull
    public final KSerializer<ProactiveMessageCampaign> serializer() {
        return ProactiveMessageCampaignSerializer.INSTANCE;
    }
}
