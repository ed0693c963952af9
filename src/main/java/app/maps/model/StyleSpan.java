/*
 * Holds a stroke style together with a positive double and writes both into a parcel as a
 * header-framed object, with field 2 for the style and field 3 for the double.
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.gms.util.MathImageUtils;

import app.review.MapParcelCreator;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.maps.model.StrokeStyle;

import app.logging.Logger2;

public final class StyleSpan extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<StyleSpan> CREATOR = new MapParcelCreator(13);
    public final double accentColor;
    public final StrokeStyle key;

    public StyleSpan(StrokeStyle keyValueStore, double d) {
        // Zero and negative values are rejected, so any instance built here holds a value above
        // 0.0.
        if (d <= 0.0d) {
            // fail always throws
            Logger2.fail("A style must be applied to some segments on a polyline.");
            throw null;
        }
        this.key = keyValueStore;
        this.accentColor = d;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int objectHeader = MathImageUtils.writeParcelHeader(parcel, 20293);
        MathImageUtils.writeParcelableField(parcel, 2, this.key, flags);
        // The 8 is the byte size of the double written next.
        MathImageUtils.writeFieldHeader(parcel, 3, 8);
        parcel.writeDouble(this.accentColor);
        MathImageUtils.finishSizeHeader(parcel, objectHeader);
    }
}
