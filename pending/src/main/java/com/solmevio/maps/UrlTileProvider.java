/*
 * Turns a tile's grid position into a request URL by filling placeholders with the tile's Web
 * Mercator bounds in meters and its pixel size. UrlTileSource creates it and supplies the zoom
 * limits, plus the map view whose fields switch those limits on.
 */
package com.solmevio.maps;

import java.net.MalformedURLException;
import java.net.URL;

import app.logging.Logger2;

public final class UrlTileProvider extends androidx.compose.runtime.changelist.o0000Ooo_2 {
    public final UrlTileSource tileSource;
    public final int tileSize;
    public final String urlTemplate;

    public UrlTileProvider(UrlTileSource tileSource, int width, int height, String urlTemplate) {
        super(width, height, 2, (byte) 0);
        this.tileSource = tileSource;
        this.urlTemplate = urlTemplate;
        // Only width is kept, so {width} and {height} both receive it.
        this.tileSize = width;
    }

    // Fills the tile's bounding box and size into the URL template; null outside the allowed zoom range.
    @Override
    public final URL OooO0o(int x, int y, int zoom) {
        UrlTileSource source = this.tileSource;
        o0Oo0oo_2 mapView = source.mapView;
        // Each limit applies only when the matching view field is positive; a zero o00Ooo or
        // o00ooo leaves that side of the zoom range open.
        if (mapView.o00Ooo > 0.0F && zoom > source.OooO0o || mapView.o00ooo > 0.0F && zoom < source.OooO0oo) {
            return null;
        }
        // Side of one tile in meters: the full grid width divided by 2^zoom, so 40075016.68 at
        // zoom 0 and 20037508.34 at zoom 1.
        double tileExtent = 4.007501669578488E07 / Math.pow(2.0D, (double) zoom);
        double originX = MercatorMapView.mercatorBounds[0];
        double originY = MercatorMapView.mercatorBounds[1];
        // Rows count down from the top edge: at zoom 1, x=0 and y=0 give minX -20037508.34, minY
        // 0, maxX 0 and maxY 20037508.34.
        double[] bounds = {x * tileExtent + originX, originY - (y + 1) * tileExtent, (x + 1) * tileExtent + originX, originY - y * tileExtent};
        String url = this.urlTemplate;
        // Double.toString writes large values in E notation, such as -2.003750834789244E7, and
        // that text goes into the URL as is.
        url = url.replace("{minX}", Double.toString(bounds[0]));
        url = url.replace("{minY}", Double.toString(bounds[1]));
        url = url.replace("{maxX}", Double.toString(bounds[2]));
        url = url.replace("{maxY}", Double.toString(bounds[3]));
        url = url.replace("{width}", Integer.toString(this.tileSize));
        url = url.replace("{height}", Integer.toString(this.tileSize));

        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            Logger2.logException(e);
            return null;
        }
    }
}
