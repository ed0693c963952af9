/*
 * Supplies one shared EMPTY instance, used as the default source for a new CopiedStateMap.
 */
package app.savedstate.map;

public final class EmptyStateMap extends AbstractStateMap {
    public static final EmptyStateMap EMPTY = new EmptyStateMap();
}
