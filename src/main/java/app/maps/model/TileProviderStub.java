/*
 * Exposes a TileProvider over Binder under the ITileProviderDelegate descriptor. A remote call
 * with code 1 asks the provider for a tile and writes it into the reply. In-process callers use
 * zzb, which reaches the same provider directly.
 */
package app.maps.model;

import com.google.android.gms.internal.maps.zzax;
import com.google.android.gms.maps.model.Tile;

public final class TileProviderStub extends com.google.android.gms.internal.common.BinderStub implements zzax {
    public static final int INITIAL_FLAGS = 0;
    public final com.google.android.gms.maps.model.TileProvider tileProvider;

    public TileProviderStub(com.google.android.gms.maps.model.TileProvider tileProvider) {
        super("com.google.android.gms.maps.model.internal.ITileProviderDelegate", 2);
        this.tileProvider = tileProvider;
    }

    @Override
    public final boolean handleCall(int i, android.os.Parcel parcel, android.os.Parcel parcel2) {
        // For code 1 the request holds three ints, read in the order x, y, zoom that getTile
        // takes. zzd runs on the request after those reads and before the provider is called. The
        // reply holds the no-exception marker, then 0 when there is no tile, or 1 followed by the
        // tile.
        if (i == 1) {
            int readInt = parcel.readInt();
            int readInt2 = parcel.readInt();
            int readInt3 = parcel.readInt();
            com.google.android.gms.internal.maps.zzc.zzd(parcel);
            Tile tile = this.tileProvider.getTile(readInt, readInt2, readInt3);
            parcel2.writeNoException();
            if (tile == null) {
                parcel2.writeInt(0);
            } else {
                parcel2.writeInt(1);
                tile.writeToParcel(parcel2, 1);
            }
            return true;
        }
        // Any other call code returns false and is left unhandled here.
        return false;
    }

    /** The tile at x, y and zoom, straight from the wrapped provider, for callers in this process. */
    @Override
    public final Tile zzb(int x, int y, int zoom) {
        return this.tileProvider.getTile(x, y, zoom);
    }
}
