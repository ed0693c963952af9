/*
 * Wraps a required Storage Serializer as a SerializerBase, rejecting null at construction through
 * Objects.requireNonNull.
 */
package app.storage.serializer;

import java.util.Objects;

import zendesk.storage.android.Serializer;

public final class SerializerHolder extends SerializerBase {
    public final Serializer serializer;

    public SerializerHolder(Serializer serializer) {
        super();
        Objects.requireNonNull(serializer);
        this.serializer = serializer;
    }
}
