/*
 * Gives callers the kotlinx.serialization serializer for AnalyticsEventDto by returning the shared
 * AnalyticsEventDtoSerializer instance.
 */
package analytics;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class AnalyticsEventDtoCompanion {
    @NotNull
    public final KSerializer<AnalyticsEventDto> serializer() {
        return AnalyticsEventDtoSerializer.INSTANCE;
    }
}
