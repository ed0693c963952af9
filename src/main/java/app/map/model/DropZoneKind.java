/*
 * Singleton map item kind with id 16 that uses SimpleMapItemKind's fixed defaults.
 */
package app.map.model;

public final class DropZoneKind extends SimpleMapItemKind {
    public static final DropZoneKind INSTANCE = new DropZoneKind(16);

    public DropZoneKind(final int id) {
        super(id);
    }
}
