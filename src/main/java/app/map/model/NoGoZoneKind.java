/*
 * Singleton map item kind with id 19 that uses SimpleMapItemKind's fixed defaults.
 */
package app.map.model;

public final class NoGoZoneKind extends SimpleMapItemKind {
    public static final NoGoZoneKind INSTANCE = new NoGoZoneKind(19);

    public NoGoZoneKind(final int id) {
        super(id);
    }
}
