/*
 * Exposes one shared BaseModel subclass instance as INSTANCE, with no state of its own.
 */
package app.conversation.serializers;

public final class DefaultInstance extends BaseModel {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
