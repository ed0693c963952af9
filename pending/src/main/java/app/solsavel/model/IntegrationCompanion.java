/*
 * Returns IntegrationSerializer.INSTANCE as the KSerializer used for every Integration value.
 */
package app.solsavel.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class IntegrationCompanion {

    @NotNull
    public final KSerializer<Integration> serializer() {
        return IntegrationSerializer.INSTANCE;
    }
}
