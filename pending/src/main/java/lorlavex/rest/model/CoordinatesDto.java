/*
 * Holds one latitude and longitude pair of doubles, built by CoordinatesDtoSerializer, which
 * passes a bit mask of the fields it read. The constructor refuses any mask without both low bits
 * set, and equals, hashCode and toString work on the two doubles only.
 */
package lorlavex.rest.model;

import kotlinx.serialization.Serializable;

import serialization.SerializationHelper;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class CoordinatesDto {
    @NotNull
    public static final DtoCompanionI Companion = new DtoCompanionI();
    public final double latitude;
    public final double longitude;

    public CoordinatesDto(double lat, double _long, int seen0) {
        // both fields are required
        if (3 != (seen0 & 3)) {
            // The mask 3 keeps bit 0 for lat and bit 1 for long. A mask of 1 gives 1, not 3, so
            // the helper reports the missing field.
            SerializationHelper.throwMissingFields(seen0, 3, CoordinatesDtoSerializer.INSTANCE.getDescriptor());
            throw null;
        }

        this.latitude = lat;
        this.longitude = _long;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof CoordinatesDto)) {
                return false;
            } else {
                CoordinatesDto that = (CoordinatesDto)other;
                // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, so
                // equal objects keep equal hash codes.
                if (Double.compare(this.latitude, that.latitude) != 0) {
                    return false;
                } else {
                    return Double.compare(this.longitude, that.longitude) == 0;
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int result = Double.hashCode(this.latitude);
        result *= 31;
        return result + Double.hashCode(this.longitude);
    }

    @Override
    @NotNull
    public final String toString() {
        double lat = this.latitude;
        double _long = this.longitude;
        return "CoordinatesDto(lat=" + lat + ", long=" + _long + ")";
    }
}
