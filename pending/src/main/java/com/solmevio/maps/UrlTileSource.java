/*
 * Binds a MercatorMapView to the inherited tile-source settings, then stores in OooO0O0 a
 * UrlTileProvider built from the same size and template; that provider reads mapView back through
 * this source for its zoom checks.
 */
package com.solmevio.maps;

import android.content.Context;

public final class UrlTileSource extends o0OOO0o_2 {
    public final MercatorMapView mapView;

    public UrlTileSource(MercatorMapView mapView, int tileSize, String urlTemplate, int maximumZ, int maximumNativeZ, int minimumZ, String cachePath, int cacheMaxAge, boolean offlineMode, Context context, boolean customProviderNeeded) {
        super(tileSize, false, urlTemplate, maximumZ, maximumNativeZ, minimumZ, false, cachePath, cacheMaxAge, offlineMode, context, customProviderNeeded);
        this.mapView = mapView;
        this.OooO0O0 = new UrlTileProvider(this, tileSize, tileSize, urlTemplate);
    }
}
