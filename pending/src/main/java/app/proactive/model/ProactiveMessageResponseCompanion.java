/*
 * Gives access to the shared ProactiveMessageResponseSerializer instance for
 * ProactiveMessageResponse values.
 */
package app.proactive.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ProactiveMessageResponseCompanion {
    @NotNull
    public final KSerializer<ProactiveMessageResponse> serializer() {
        return ProactiveMessageResponseSerializer.INSTANCE;
    }
}
