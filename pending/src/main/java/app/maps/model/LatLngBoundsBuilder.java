/*
 * Builds a latitude/longitude box one point at a time and turns it into a LatLngBounds. Latitude
 * is a running minimum and maximum. Longitude is an arc from west to east that may cross the 180th
 * meridian, in which case west is greater than east. A NaN west means no point has been added yet,
 * and build refuses to run in that state.
 */
package app.maps.model;

import app.belvedor.Preconditions;

public final class LatLngBoundsBuilder {

    public double south;
    public double north;
    public double west;
    public double east;

    public LatLngBoundsBuilder() {
        this.south = Double.POSITIVE_INFINITY;
        this.north = Double.NEGATIVE_INFINITY;
        // While west and east are NaN the builder is empty; the first include sets both to its
        // longitude.
        this.west = Double.NaN;
        this.east = Double.NaN;
    }

    public final com.google.android.gms.maps.model.LatLngBounds build() {
        Preconditions.checkState("no included points", !Double.isNaN(this.west));
        return new com.google.android.gms.maps.model.LatLngBounds(new com.google.android.gms.maps.model.LatLng(this.south, this.west), new com.google.android.gms.maps.model.LatLng(this.north, this.east));
    }

    public final void include(com.google.android.gms.maps.model.LatLng latLng) {
        Preconditions.requireNonNull(latLng, "point must not be null");
        double south = this.south;
        double latitude = latLng.latitude;
        this.south = Math.min(south, latitude);
        this.north = Math.max(this.north, latitude);
        double longitude = latLng.longitude;
        if (Double.isNaN(this.west)) {
            this.west = longitude;
            this.east = longitude;
            return;
        }
        double west = this.west;
        double east = this.east;
        if (west <= east ? !(west <= longitude && longitude <= east) : !(west <= longitude || longitude <= east)) {
            // Longitude lies outside the current range: widen it toward the nearer edge, wrapping at 360 degrees.
            if (((west - longitude) + 360.0d) % 360.0d < ((longitude - east) + 360.0d) % 360.0d) {
                this.west = longitude;
                return;
            }
            this.east = longitude;
        }
    }
}
