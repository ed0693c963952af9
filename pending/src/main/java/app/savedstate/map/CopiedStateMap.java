/*
 * Creates a state map filled by putAll from another map's values; the no-argument form starts from
 * EmptyStateMap.EMPTY.
 */
package app.savedstate.map;

public final class CopiedStateMap extends AbstractStateMap {
    public CopiedStateMap(AbstractStateMap source) {
        super();
        this.values.putAll(source.values);
    }

    public CopiedStateMap() {
        this(EmptyStateMap.EMPTY);
    }
}
