/*
 * Provides one shared INSTANCE of a SerializerBase subclass that adds no members.
 */
package app.storage.serializer;

public final class NoOpSerializer extends SerializerBase {
    public static final NoOpSerializer INSTANCE = new NoOpSerializer();
}
