/*
 * Parcelable holding two public mutable strings, compared and hashed by both values. It is written
 * as two string fields inside an object header. Its creator is a MapParcelCreator built with 1.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

import app.gms.util.MathImageUtils;

import app.belvedor.Preconditions;

import app.review.MapParcelCreator;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class StringPair extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<StringPair> CREATOR = new MapParcelCreator(1);
    public String primary;
    public String secondary;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof StringPair) {
            StringPair stringPair = (StringPair) obj;
            // Equal only when both primary and secondary match, which keeps equals consistent with
            // the hashCode below.
            if (Preconditions.equal(this.primary, stringPair.primary) && Preconditions.equal(this.secondary, stringPair.secondary)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode counts a null element as 0, so unset fields still hash; for example, two
        // null fields give 31*(31*1+0)+0 = 961.
        return Arrays.hashCode(new Object[]{this.primary, this.secondary});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int writeParcelHeader = MathImageUtils.writeParcelHeader(parcel, 20293);
        // Each string goes under its own field number, primary as 1 and secondary as 2, before the
        // header is closed.
        MathImageUtils.writeStringField(parcel, 1, this.primary);
        MathImageUtils.writeStringField(parcel, 2, this.secondary);
        MathImageUtils.finishSizeHeader(parcel, writeParcelHeader);
    }
}
