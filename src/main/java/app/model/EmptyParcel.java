/*
 * A parcelable with no fields: all instances are equal and hash to 0, which keeps hashCode
 * consistent with equals. writeToParcel opens an object header and closes it at once, so the
 * written object is empty.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.gms.util.MathImageUtils;

import app.review.MapParcelCreator;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class EmptyParcel extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<EmptyParcel> CREATOR = new MapParcelCreator(3);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof EmptyParcel;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned position is handed to finishSizeHeader, which must come after any fields
        // are written.
        int writeParcelHeader = MathImageUtils.writeParcelHeader(parcel, 20293);
        MathImageUtils.finishSizeHeader(parcel, writeParcelHeader);
    }
}
