/*
 * Holds a position, a panorama id string and a title in final fields, and writes them to a Parcel
 * as a tagged record for its CREATOR to read back.
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import app.gms.util.MathImageUtils;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.review.MapParcelCreator;

public final class PanoramaLocation extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<PanoramaLocation> CREATOR = new MapParcelCreator(25);
    public final String panoId;

    public final String title;
    public final LatLng position;

    /**
     * No argument is checked, so any of the three fields may be null when written.
     */
    public PanoramaLocation(LatLng position, String panoId, String title) {
        this.position = position;
        this.panoId = panoId;
        this.title = title;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned here must be handed to finishSizeHeader after the last field; the
        // fields go under ids 2, 3 and 4 in that order.
        int header = MathImageUtils.writeParcelHeader(parcel, 20293);
        MathImageUtils.writeParcelableField(parcel, 2, this.position, flags);
        MathImageUtils.writeStringField(parcel, 3, this.panoId);
        MathImageUtils.writeStringField(parcel, 4, this.title);
        MathImageUtils.finishSizeHeader(parcel, header);
    }

}
