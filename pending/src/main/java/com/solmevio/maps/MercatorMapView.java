/*
 * Builds the overlay options for a URL tile layer: z-index and transparency come from inherited
 * fields, and the tile provider is a UrlTileSource that receives this view plus its size,
 * template, zoom, cache and context settings, with float fields truncated to int by the casts.
 */
package com.solmevio.maps;

import com.facebook.react.uimanager.ThemedReactContext;

import app.maps.model.TileOverlayOptions;
import app.belvedor.Preconditions;

public final class MercatorMapView extends o0Oo0oo_2 {
    // Origin of the tile grid: minimum X and maximum Y
    public static final double[] mercatorBounds = {-2.003750834789244E07, 2.003750834789244E07};

    @Override
    public final TileOverlayOptions OooO0OO() {
        TileOverlayOptions options = new TileOverlayOptions();
        options.zIndex = this.o00Oo0;
        float transparency = 1.0F - this.o0OOO0o;
        // o0OOO0o is subtracted from 1, so 0.8 gives transparency 0.2, and any o0OOO0o outside
        // [0,1] fails this check.
        Preconditions.checkArgument("Transparency must be in the range [0..1]", transparency >= 0.0F && transparency <= 1.0F);
        options.transparency = transparency;
        options.setTileProvider(new UrlTileSource(this, (int) this.o00oO0o, this.o00O0O, (int) this.o00Ooo, (int) this.o00o0O, (int) this.o00ooo, this.o0ooOO0, (int) this.o0ooOOo, this.o0ooOoO, this.o0Oo0oo, this.o0OO00O));
        return options;
    }

    public MercatorMapView(ThemedReactContext context) {
        super(context);
    }
}
