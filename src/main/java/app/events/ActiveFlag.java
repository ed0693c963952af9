/*
 * Immutable holder for one active flag, fixed at construction.
 */
package app.events;

public final class ActiveFlag {
    public final boolean active;

    public ActiveFlag(boolean active) {
        this.active = active;
    }
}
