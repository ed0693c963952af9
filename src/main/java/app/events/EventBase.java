/*
 * Empty abstract base type with no members or behavior.
 */
package app.events;

public abstract class EventBase {
}
