/*
 * Gives callers the kotlinx.serialization serializer for AnalyticsEventsDto by returning the
 * shared AnalyticsEventsDtoSerializer instance.
 */
package analytics;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class AnalyticsEventsDtoCompanion {
    @NotNull
    public final KSerializer<AnalyticsEventsDto> serializer() {
        return AnalyticsEventsDtoSerializer.INSTANCE;
    }
}
