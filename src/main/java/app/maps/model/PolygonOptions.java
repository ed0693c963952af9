/*
 * Holds polygon settings (outline points, holes, stroke width and colours, z-index, flags and
 * stroke style) and writes them to a Parcel as fields with ids 2 through 12. The no-argument
 * constructor starts empty with defaults, and callers then fill points, call addHole or set the
 * non-final fields; the full constructor sets every field at once. writeToParcel reads all fields
 * in one pass, so only changes made before it is called reach the parcel.
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.gms.util.MathImageUtils;

import app.belvedor.Preconditions;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class PolygonOptions extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<PolygonOptions> CREATOR = new ParcelCreator(0);
    public final List points;
    /**
     * A list of lists: each addHole call appends one list of LatLng.
     */
    public final ArrayList holes;
    public boolean clickable;
    public float width;
    public int fillColor;
    public int strokeColor;
    public float zIndex;
    public boolean geodesic;
    /**
     * visible, strokeJointType and strokePattern are final, so only the full constructor can set
     * them to anything other than the defaults.
     */
    public final List strokePattern;
    public final int strokeJointType;
    public final boolean visible;

    public PolygonOptions() {
        width = 10.0f;
        fillColor = -16777216;
        strokeColor = 0;
        zIndex = 0.0f;
        visible = true;
        geodesic = false;
        clickable = false;
        strokeJointType = 0;
        strokePattern = null;
        points = new ArrayList();
        holes = new ArrayList();
    }

    /**
     * Copies the points into a new list before appending it, so later changes to the iterable do
     * not alter the hole. A null iterable is rejected, an empty one adds an empty hole, and a
     * non-LatLng element throws ClassCastException before holes is touched.
     */
    public final void addHole(Iterable iterable) {
        Preconditions.checkNotNull(iterable, "points must not be null.");
        ArrayList hole = new ArrayList();
        Iterator iter = iterable.iterator();
        while (iter.hasNext()) {
            LatLng latLng = (LatLng) iter.next();
            hole.add(latLng);
        }
        this.holes.add(hole);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = MathImageUtils.writeParcelHeader(parcel, 20293);
        MathImageUtils.writeParcelableListField(parcel, 2, this.points);
        ArrayList holeList = this.holes;
        // The full constructor can pass null holes; field 3 is then left out entirely rather than
        // written empty.
        if (holeList != null) {
            int holesHeader = MathImageUtils.writeParcelHeader(parcel, 3);
            parcel.writeList(holeList);
            MathImageUtils.finishSizeHeader(parcel, holesHeader);
        }
        float widthValue = this.width;
        // Each scalar is preceded by writeTaggedInt with its field id and 4, then written as one
        // int or float; booleans go out as 1 or 0.
        MathImageUtils.writeTaggedInt(parcel, 4, 4);
        parcel.writeFloat(widthValue);
        int fillColor1 = this.fillColor;
        MathImageUtils.writeTaggedInt(parcel, 5, 4);
        parcel.writeInt(fillColor1);
        int strokeColor1 = this.strokeColor;
        MathImageUtils.writeTaggedInt(parcel, 6, 4);
        parcel.writeInt(strokeColor1);
        float zIndexValue = this.zIndex;
        MathImageUtils.writeTaggedInt(parcel, 7, 4);
        parcel.writeFloat(zIndexValue);
        boolean visibleValue = this.visible;
        MathImageUtils.writeTaggedInt(parcel, 8, 4);
        parcel.writeInt(visibleValue ? 1 : 0);
        boolean geodesicValue = this.geodesic;
        MathImageUtils.writeTaggedInt(parcel, 9, 4);
        parcel.writeInt(geodesicValue ? 1 : 0);
        boolean clickableValue = this.clickable;
        MathImageUtils.writeTaggedInt(parcel, 10, 4);
        parcel.writeInt(clickableValue ? 1 : 0);
        int jointType = this.strokeJointType;
        MathImageUtils.writeTaggedInt(parcel, 11, 4);
        parcel.writeInt(jointType);
        MathImageUtils.writeParcelableListField(parcel, 12, this.strokePattern);
        MathImageUtils.finishSizeHeader(parcel, header);
    }

    /**
     * Stores both lists by reference without copying or checking, so a caller's later edits to
     * points or holes show up in this object and in the parcel.
     */
    public PolygonOptions(ArrayList points, ArrayList holes, float width, int fillColor, int strokeColor, float zIndex, boolean visible, boolean geodesic, boolean clickable, int strokeJointType, ArrayList strokePattern) {
        this.points = points;
        this.holes = holes;
        this.width = width;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.zIndex = zIndex;
        this.visible = visible;
        this.geodesic = geodesic;
        this.clickable = clickable;
        this.strokeJointType = strokeJointType;
        this.strokePattern = strokePattern;
    }
}
