/*
 * Abstract map object type that holds an id and two flags, set once at construction and not
 * interpreted here.
 */
package app.map.model;

public abstract class MapObjectType extends MapObjectBase {
    public final int id;
    public final boolean flagA;
    public final boolean flagB;

    public MapObjectType(final int id, final boolean flagA, final boolean flagB) {
        this.id = id;
        this.flagA = flagA;
        this.flagB = flagB;
    }
}
