/*
 * Singleton map item kind with id 18 that uses SimpleMapItemKind's fixed defaults.
 */
package app.map.model;

public final class ZoneTagKind extends SimpleMapItemKind {
    public static final ZoneTagKind INSTANCE = new ZoneTagKind(18);

    public ZoneTagKind(final int id) {
        super(id);
    }
}
