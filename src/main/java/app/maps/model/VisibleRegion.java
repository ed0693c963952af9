/*
 * An immutable value type holding four named corner points (near and far, left and right) plus a
 * LatLngBounds. Equality, hashing, text output and Parcel writing all cover the same five fields,
 * so they stay consistent with one another.
 */
package app.maps.model;

import androidx.annotation.NonNull;

import com.zenreno.smart.react.MultiRoleCallbackHandler;

import app.gms.util.MathImageUtils;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.review.MapParcelCreator;

public final class VisibleRegion extends AbstractSafeParcelable {

    @NonNull
    public static final android.os.Parcelable.Creator<VisibleRegion> CREATOR = new MapParcelCreator(16);
    public final com.google.android.gms.maps.model.LatLngBounds latLngBounds;
    public final com.google.android.gms.maps.model.LatLng farLeft;
    public final com.google.android.gms.maps.model.LatLng farRight;
    public final com.google.android.gms.maps.model.LatLng nearLeft;
    public final com.google.android.gms.maps.model.LatLng nearRight;

    /**
     * Arguments come near-left, near-right, far-left, far-right, then the bounds. None of them is
     * null-checked.
     */
    public VisibleRegion(
            com.google.android.gms.maps.model.LatLng nearLeft,
            com.google.android.gms.maps.model.LatLng nearRight,
            com.google.android.gms.maps.model.LatLng farLeft,
            com.google.android.gms.maps.model.LatLng farRight,
            com.google.android.gms.maps.model.LatLngBounds latLngBounds) {
        this.nearLeft = nearLeft;
        this.nearRight = nearRight;
        this.farLeft = farLeft;
        this.farRight = farRight;
        this.latLngBounds = latLngBounds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VisibleRegion)) {
            return false;
        }
        VisibleRegion visibleRegion = (VisibleRegion) obj;
        // equals is called on this instance's own fields, so those must be non-null. A null field
        // in the other region just compares unequal.
        if (this.nearLeft.equals(visibleRegion.nearLeft) && this.nearRight.equals(visibleRegion.nearRight) && this.farLeft.equals(visibleRegion.farLeft) && this.farRight.equals(visibleRegion.farRight) && this.latLngBounds.equals(visibleRegion.latLngBounds)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same five fields that equals compares, so equal regions get equal hashes;
        // Arrays.hashCode accepts null elements.
        return java.util.Arrays.hashCode(new Object[]{this.nearLeft, this.nearRight, this.farLeft, this.farRight, this.latLngBounds});
    }

    @Override
    public final String toString() {
        // Lists the five fields by name in constructor order, each added through appendParam.
        MultiRoleCallbackHandler handler = new MultiRoleCallbackHandler(this);
        handler.appendParam(this.nearLeft, "nearLeft");
        handler.appendParam(this.nearRight, "nearRight");
        handler.appendParam(this.farLeft, "farLeft");
        handler.appendParam(this.farRight, "farRight");
        handler.appendParam(this.latLngBounds, "latLngBounds");
        return handler.toString();
    }

    @Override
    public final void writeToParcel(android.os.Parcel parcel, int i) {
        // Parcel field numbers 2 to 6 follow constructor order with the bounds last, and the
        // reader used by CREATOR has to match this numbering.
        int start = MathImageUtils.writeParcelHeader(parcel, 20293);
        MathImageUtils.writeParcelableField(parcel, 2, this.nearLeft, i);
        MathImageUtils.writeParcelableField(parcel, 3, this.nearRight, i);
        MathImageUtils.writeParcelableField(parcel, 4, this.farLeft, i);
        MathImageUtils.writeParcelableField(parcel, 5, this.farRight, i);
        MathImageUtils.writeParcelableField(parcel, 6, this.latLngBounds, i);
        MathImageUtils.finishSizeHeader(parcel, start);
    }
}
