/*
 * Holds a map marker's position, title and snippet, icon, anchors, flags, rotation, alpha,
 * layering, optional view, priority, tag and elevation, and writes them to a Parcel as numbered
 * fields. The icon and iconView go across as binders rather than as values. The class is not
 * final, but writeToParcel is, so subclasses cannot change the order or numbering of the written
 * fields.
 */
package app.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;

import app.gms.util.MathImageUtils;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.review.MapParcelCreator;

public class MarkerOptions extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<MarkerOptions> CREATOR = new MapParcelCreator(23);
    public LatLng position;
    public String title;
    public String snippet;
    public BitmapDescriptor icon;
    public float anchorU;
    public float anchorV;
    public boolean draggable;
    public boolean visible;
    public boolean flat;
    public float rotation;
    public float infoWindowAnchorU;
    public float infoWindowAnchorV;
    public float alpha;
    public float zIndex;
    public int displayLayer;
    public View iconView;
    public int priority;
    public String tag;
    public float elevation;

    /**
     * Defaults: anchor 0.5 and 1.0, info window anchor 0.5 and 0.0, visible, not flat, alpha 1 and
     * layer 0. Position, title, snippet, icon, iconView and tag stay null, and the remaining
     * numbers stay 0.
     */
    public MarkerOptions() {
        this.anchorU = 0.5f;
        this.anchorV = 1.0f;
        this.visible = true;
        this.flat = false;
        this.rotation = 0.0f;
        this.infoWindowAnchorU = 0.5f;
        this.infoWindowAnchorV = 0.0f;
        this.alpha = 1.0f;
        this.displayLayer = 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = MathImageUtils.writeParcelHeader(parcel, 20293);
        MathImageUtils.writeParcelableField(parcel, 2, this.position, i);
        MathImageUtils.writeStringField(parcel, 3, this.title);
        MathImageUtils.writeStringField(parcel, 4, this.snippet);
        // A null icon is sent as a null binder; otherwise the binder of the icon's descriptor is
        // sent.
        IBinder iBinder = null;
        if (this.icon != null) {
            iBinder = this.icon.zza().asBinder();
        }
        MathImageUtils.writeBinderField(parcel, 5, iBinder);
        float anchorU = this.anchorU;
        // Each 4-byte value is preceded by a writeTaggedInt call carrying its field number and 4.
        MathImageUtils.writeTaggedInt(parcel, 6, 4);
        parcel.writeFloat(anchorU);
        float anchorV = this.anchorV;
        MathImageUtils.writeTaggedInt(parcel, 7, 4);
        parcel.writeFloat(anchorV);
        // draggable, visible and flat are written as int 1 or 0.
        int draggable = this.draggable ? 1 : 0;
        MathImageUtils.writeTaggedInt(parcel, 8, 4);
        parcel.writeInt(draggable);
        int visible = this.visible ? 1 : 0;
        MathImageUtils.writeTaggedInt(parcel, 9, 4);
        parcel.writeInt(visible);
        int flat = this.flat ? 1 : 0;
        MathImageUtils.writeTaggedInt(parcel, 10, 4);
        parcel.writeInt(flat);
        float rotation = this.rotation;
        MathImageUtils.writeTaggedInt(parcel, 11, 4);
        parcel.writeFloat(rotation);
        float infoWindowAnchorU = this.infoWindowAnchorU;
        MathImageUtils.writeTaggedInt(parcel, 12, 4);
        parcel.writeFloat(infoWindowAnchorU);
        float infoWindowAnchorV = this.infoWindowAnchorV;
        MathImageUtils.writeTaggedInt(parcel, 13, 4);
        parcel.writeFloat(infoWindowAnchorV);
        float alpha = this.alpha;
        MathImageUtils.writeTaggedInt(parcel, 14, 4);
        parcel.writeFloat(alpha);
        float zIndex = this.zIndex;
        MathImageUtils.writeTaggedInt(parcel, 15, 4);
        parcel.writeFloat(zIndex);
        int displayLayer = this.displayLayer;
        // Field number 16 is skipped: zIndex is 15 and displayLayer is 17, so a reader must not
        // expect a field 16.
        MathImageUtils.writeTaggedInt(parcel, 17, 4);
        parcel.writeInt(displayLayer);
        // iconView is wrapped and sent as a binder without a null check of its own, unlike icon
        // above.
        MathImageUtils.writeBinderField(parcel, 18, com.google.android.gms.dynamic.ObjectWrapper.wrap(this.iconView).asBinder());
        int priority = this.priority;
        MathImageUtils.writeTaggedInt(parcel, 19, 4);
        parcel.writeInt(priority);
        MathImageUtils.writeStringField(parcel, 20, this.tag);
        float elevation = this.elevation;
        MathImageUtils.writeTaggedInt(parcel, 21, 4);
        parcel.writeFloat(elevation);
        MathImageUtils.finishSizeHeader(parcel, start);
    }

    /**
     * This constructor sets no fields and ignores its argument. Anchors and alpha are therefore 0
     * and visible is false, unlike with the no-argument constructor.
     */
    public MarkerOptions(int i) {}
}
