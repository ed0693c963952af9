/*
 * Singleton map item kind with id 20 that takes SimpleMapItemKind's fixed flag defaults.
 */
package app.map.model;

public final class BlockZoneKind extends SimpleMapItemKind {
    public static final BlockZoneKind INSTANCE = new BlockZoneKind(20);

    public BlockZoneKind(final int id) {
        super(id);
    }
}
