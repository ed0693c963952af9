/*
 * Immutable parcelable record of wifi and cell status codes with a wall-clock time in milliseconds
 * and an elapsed time in nanoseconds. Equality compares all four fields and toString prints them.
 * writeToParcel serializes them as a safe-parcel with tagged fields 1 to 4, and CREATOR reads them
 * back.
 */
package app.location;

import android.os.Parcel;

import java.util.Arrays;

import app.gms.util.MathImageUtils;
import app.review.MapParcelCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class NetworkLocationStatus extends AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator<NetworkLocationStatus> CREATOR = new MapParcelCreator(5);
    public final long elapsedTimeNs;
    public final int cellStatus;
    public final int wifiStatus;
    public final long systemTimeMs;

    /**
     * The parameter order is wifi, cell, system time, elapsed time, which differs from the field
     * declaration order, so callers must not swap the two ints or the two longs.
     */
    public NetworkLocationStatus(int wifiStatus, int cellStatus, long systemTimeMs, long elapsedTimeNs) {
        this.wifiStatus = wifiStatus;
        this.cellStatus = cellStatus;
        this.systemTimeMs = systemTimeMs;
        this.elapsedTimeNs = elapsedTimeNs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof NetworkLocationStatus locationStatus) {
            return wifiStatus == locationStatus.wifiStatus &&
                    cellStatus == locationStatus.cellStatus &&
                    systemTimeMs == locationStatus.systemTimeMs &&
                    elapsedTimeNs == locationStatus.elapsedTimeNs;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects always get equal
        // hashes.
        return Arrays.hashCode(new Object[]{cellStatus, wifiStatus, elapsedTimeNs, systemTimeMs});
    }

    @Override
    public final String toString() {
        int wifiStatus = this.wifiStatus;
        int cellStatus = this.cellStatus;
        long elapsedTimeNs = this.elapsedTimeNs;
        long systemTimeMs = this.systemTimeMs;
        return "NetworkLocationStatus: Wifi status: " + wifiStatus + " Cell status: " + cellStatus+" elapsed time NS: " + elapsedTimeNs+" system time ms: " + systemTimeMs;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // headerPosition goes to finishSizeHeader after the last field, so every field write must
        // sit between these two calls.
        int headerPosition = MathImageUtils.writeParcelHeader(parcel, 20293);
        // Each field is a tag carrying its id and byte length (4 for an int, 8 for a long),
        // followed by the value. Ids 1 to 4 here must agree with what CREATOR reads.
        MathImageUtils.writeTaggedInt(parcel, 1, 4);
        parcel.writeInt(wifiStatus);
        MathImageUtils.writeTaggedInt(parcel, 2, 4);
        parcel.writeInt(cellStatus);
        MathImageUtils.writeTaggedInt(parcel, 3, 8);
        parcel.writeLong(systemTimeMs);
        MathImageUtils.writeTaggedInt(parcel, 4, 8);
        parcel.writeLong(elapsedTimeNs);
        MathImageUtils.finishSizeHeader(parcel, headerPosition);
    }
}
