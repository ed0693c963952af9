/*
 * Fixes mask 188, so every subclass is enabled, unselectable, shown and unlocked with no
 * callbacks.
 */
package app.map.model;

public abstract class SimpleMapItemKind extends MapItemKind {
    public SimpleMapItemKind(final int i) {
        super(i, false, false, null, null, 188);
    }
}
