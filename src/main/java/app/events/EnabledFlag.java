/*
 * Immutable holder for one enabled flag, fixed at construction.
 */
package app.events;

public final class EnabledFlag {
    public final boolean enabled;

    public EnabledFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
