/*
 * Holds the settings of a map ground overlay: its image, location, width and height, bounds,
 * bearing, z-index, visibility, transparency, anchor and clickability. It writes them to a Parcel
 * as numbered fields 2 to 13, between a header and a size footer. The image goes across as a
 * binder from its descriptor, not as pixel data.
 */
package app.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import app.gms.util.MathImageUtils;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.review.MapParcelCreator;

public final class GroundOverlayOptions extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<GroundOverlayOptions> CREATOR = new MapParcelCreator(19);
    public BitmapDescriptor image;
    public LatLng location;
    public float width;
    public float height;
    public LatLngBounds bounds;
    public float bearing;
    public float zIndex;
    public boolean visible;
    public float transparency;
    public float anchorU;
    public float anchorV;
    public boolean clickable;

    /**
     * Only these five fields get explicit values. The image, location and bounds stay null, and
     * width, height, bearing and z-index stay 0.
     */
    public GroundOverlayOptions() {
        this.visible = true;
        this.transparency = 0.0f;
        this.anchorU = 0.5f;
        this.anchorV = 0.5f;
        this.clickable = false;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = MathImageUtils.writeParcelHeader(parcel, 20293);
        // image is dereferenced without a null check, so it must be set before writing. The
        // descriptor's binder is sent rather than the image itself.
        IBinder asBinder = this.image.zza().asBinder();
        MathImageUtils.writeBinderField(parcel, 2, asBinder);
        MathImageUtils.writeParcelableField(parcel, 3, this.location, i);
        float width = this.width;
        // Each float is preceded by a writeTaggedInt call carrying its field number and 4, the
        // size of the value that follows.
        MathImageUtils.writeTaggedInt(parcel, 4, 4);
        parcel.writeFloat(width);
        float height = this.height;
        MathImageUtils.writeTaggedInt(parcel, 5, 4);
        parcel.writeFloat(height);
        MathImageUtils.writeParcelableField(parcel, 6, this.bounds, i);
        float bearing = this.bearing;
        MathImageUtils.writeTaggedInt(parcel, 7, 4);
        parcel.writeFloat(bearing);
        float zIndex = this.zIndex;
        MathImageUtils.writeTaggedInt(parcel, 8, 4);
        parcel.writeFloat(zIndex);
        // visible and clickable are sent as int 1 or 0.
        int visible = this.visible ? 1 : 0;
        MathImageUtils.writeTaggedInt(parcel, 9, 4);
        parcel.writeInt(visible);
        float transparency = this.transparency;
        MathImageUtils.writeTaggedInt(parcel, 10, 4);
        parcel.writeFloat(transparency);
        float anchorU = this.anchorU;
        MathImageUtils.writeTaggedInt(parcel, 11, 4);
        parcel.writeFloat(anchorU);
        float anchorV = this.anchorV;
        MathImageUtils.writeTaggedInt(parcel, 12, 4);
        parcel.writeFloat(anchorV);
        int clickable = this.clickable ? 1 : 0;
        MathImageUtils.writeTaggedInt(parcel, 13, 4);
        parcel.writeInt(clickable);
        // Fills in the length for the header opened at the start.
        MathImageUtils.finishSizeHeader(parcel, start);
    }

    /**
     * This constructor sets nothing and ignores its argument, so visible is false and both anchors
     * are 0, unlike with the no-argument constructor.
     */
    public GroundOverlayOptions(int i) {}
}
