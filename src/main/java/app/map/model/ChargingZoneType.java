/*
 * Singleton map item kind with id 17 that uses SimpleMapItemKind's fixed defaults.
 */
package app.map.model;

public final class ChargingZoneType extends SimpleMapItemKind {
    public static final ChargingZoneType INSTANCE = new ChargingZoneType(17);

    public ChargingZoneType(final int id) {
        super(id);
    }
}
