/*
 * Empty abstract class that declares no fields or methods and cannot be instantiated directly.
 */
package app.conversation.serializers;

public abstract class BaseModel {}
