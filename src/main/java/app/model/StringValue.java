/*
 * Parcelable wrapping a single string. Equality and hash depend on that string alone. It is
 * written as field 1 between opening and closing the object header, and a MapParcelCreator built
 * with 2 serves as its creator.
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

public final class StringValue extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<StringValue> CREATOR = new MapParcelCreator(2);
    public String value;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof StringValue) {
            StringValue stringValue = (StringValue) obj;
            return Preconditions.equal(this.value, stringValue.value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Wrapping the one value in an array lets null through; a null value hashes to 31*1+0 =
        // 31.
        return Arrays.hashCode(new Object[]{this.value});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int writeParcelHeader = MathImageUtils.writeParcelHeader(parcel, 20293);
        MathImageUtils.writeStringField(parcel, 1, this.value);
        MathImageUtils.finishSizeHeader(parcel, writeParcelHeader);
    }
}
