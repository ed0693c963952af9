/*
 * Carries a map style as a JSON string, rejecting null when constructed, and writes it to a Parcel
 * as a single string field numbered 2.
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.gms.util.MathImageUtils;

import app.belvedor.Preconditions;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.review.MapParcelCreator;

public final class MapStyleOptions extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<MapStyleOptions> CREATOR = new MapParcelCreator(22);
    public final String json;

    public MapStyleOptions(String str) {
        // The check runs before the assignment, and the field is final, so every created instance
        // holds non-null json that never changes.
        Preconditions.requireNonNull(str, "json must not be null");
        this.json = str;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = MathImageUtils.writeParcelHeader(parcel, 20293);
        MathImageUtils.writeStringField(parcel, 2, this.json);
        MathImageUtils.finishSizeHeader(parcel, start);
    }

}
