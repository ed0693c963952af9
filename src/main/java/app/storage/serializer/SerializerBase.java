/*
 * Declares an empty abstract base extended by NoOpSerializer and SerializerHolder.
 */
package app.storage.serializer;

public abstract class SerializerBase {
}
