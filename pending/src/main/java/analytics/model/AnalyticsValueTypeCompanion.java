/*
 * Gives callers the kotlinx.serialization serializer for AnalyticsValueType by returning the
 * shared AnalyticsValueTypeSerializer instance.
 */
package analytics.model;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class AnalyticsValueTypeCompanion {
    @NotNull
    public final KSerializer<AnalyticsValueType> serializer() {
        return AnalyticsValueTypeSerializer.INSTANCE;
    }
}
