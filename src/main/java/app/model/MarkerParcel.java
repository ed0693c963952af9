/*
 * A field-less parcelable marker: equality is by type alone and the constant hash of 0 agrees with
 * that. Its creator is a MapParcelCreator built with 4. writeToParcel writes nothing between
 * opening and closing the object header.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.gms.util.MathImageUtils;

import app.review.MapParcelCreator;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class MarkerParcel extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<MarkerParcel> CREATOR = new MapParcelCreator(4);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof MarkerParcel;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Opening and closing with nothing between yields an empty object.
        int writeParcelHeader = MathImageUtils.writeParcelHeader(parcel, 20293);
        MathImageUtils.finishSizeHeader(parcel, writeParcelHeader);
    }
}
