/*
 * Supplies the shared WaitTimeDataResponseSerializer singleton as the KSerializer for
 * WaitTimeDataResponse values.
 */
package app.conversation.serializers;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class WaitTimeDataResponseCompanion {
    @NotNull
    public final KSerializer<WaitTimeDataResponse> serializer() {
        return WaitTimeDataResponseSerializer.INSTANCE;
    }
}
