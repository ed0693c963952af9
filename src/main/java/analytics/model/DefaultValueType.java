/*
 * Models the default AnalyticsValueType as an instance with no fields: every DefaultValueType
 * equals every other, shares one constant hash code and prints as "DefaultValueType". Its
 * serializer is built on first request through a lazy delegate and reused after that.
 */
package analytics.model;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import analytics.serial.factory.ServiceProvider;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class DefaultValueType extends AnalyticsValueType {
    @NotNull
    public static final DefaultValueType INSTANCE = new DefaultValueType();
    /**
     * PUBLICATION mode lets concurrent first callers each run the initializer, but only one result
     * is published and then returned to all later callers.
     */
    public static final Object serializerLazy$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ServiceProvider(27));

    @Override
    public final boolean equals(Object other) {
        // Equality depends only on the type, since the class has no state to compare.
        return this == other ? true : other instanceof DefaultValueType;
    }

    @Override
    public final int hashCode() {
        // A fixed hash code keeps hashCode consistent with equals, because all instances are
        // equal.
        return 342263043;
    }

    @NotNull
    public final KSerializer<DefaultValueType> serializer() {
        // Reads the lazy delegate, so the ServiceProvider(27) initializer runs only when the first
        // serializer is requested.
        return (KSerializer) ((Lazy) serializerLazy$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "DefaultValueType";
    }
}
