/*
 * Holds the settings of a map polyline and writes them to a Parcel as numbered fields. Both
 * constructors start from the same defaults: width 10, opaque black, visible, butt caps at both
 * ends, no pattern and no style spans. The longer constructor then takes the values it is given.
 * When written, each style span is copied with this polyline's current width and visibility in
 * place of its own, so those two fields override whatever the spans carried.
 */
package app.maps.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.gms.util.MathImageUtils;

import pending.AbstractSafeParcelable;

import app.review.MapParcelCreator;

public final class PolylineOptions extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<PolylineOptions> CREATOR = new MapParcelCreator(26);
    public float width;
    public int color;
    public float zIndex;
    public boolean visible;
    public boolean geodesic;
    public boolean clickable;
    public Cap startCap;
    public Cap endCap;
    public int jointType;
    public List pattern;
    public final List points;
    public List styles;

    public PolylineOptions() {
        this.width = 10.0f;
        // -16777216 is 0xFF000000 as a packed ARGB int: full alpha with zero red, green and blue.
        this.color = -16777216;
        this.zIndex = 0.0f;
        this.visible = true;
        this.geodesic = false;
        this.clickable = false;
        this.startCap = new ButtCap(0);
        this.endCap = new ButtCap(0);
        this.jointType = 0;
        this.pattern = null;
        this.styles = new ArrayList();
        this.points = new ArrayList();
    }

    /**
     * Defaults are assigned first so that a null startCap, endCap or styles leaves the default in
     * place. Points and pattern are stored exactly as passed, null included, and every list is
     * kept by reference rather than copied.
     */
    public PolylineOptions(ArrayList points, float width, int color, float zIndex, boolean visible, boolean geodesic, boolean clickable, Cap startCap, Cap endCap, int jointType, ArrayList pattern, ArrayList styles) {
        this.width = 10.0f;
        this.color = -16777216;
        this.zIndex = 0.0f;
        this.visible = true;
        this.geodesic = false;
        this.clickable = false;
        this.startCap = new ButtCap(0);
        this.endCap = new ButtCap(0);
        this.jointType = 0;
        this.pattern = null;
        this.styles = new ArrayList();
        this.points = points;
        this.width = width;
        this.color = color;
        this.zIndex = zIndex;
        this.visible = visible;
        this.geodesic = geodesic;
        this.clickable = clickable;
        if (startCap != null) {
            this.startCap = startCap;
        }
        if (endCap != null) {
            this.endCap = endCap;
        }
        this.jointType = jointType;
        this.pattern = pattern;
        if (styles != null) {
            this.styles = styles;
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned position marks where this object's size header starts. finishSizeHeader
        // needs it at the end to fill in the length, so every field must be written between these
        // two calls.
        int start = MathImageUtils.writeParcelHeader(parcel, 20293);
        MathImageUtils.writeParcelableListField(parcel, 2, this.points);
        float width = this.width;
        // Each 4-byte value is preceded by a writeTaggedInt call carrying its field number and 4.
        // Field numbers 2 to 13 keep this order and meaning for any reader.
        MathImageUtils.writeTaggedInt(parcel, 3, 4);
        parcel.writeFloat(width);
        int color = this.color;
        MathImageUtils.writeTaggedInt(parcel, 4, 4);
        parcel.writeInt(color);
        float zIndex = this.zIndex;
        MathImageUtils.writeTaggedInt(parcel, 5, 4);
        parcel.writeFloat(zIndex);
        // visible, geodesic and clickable are sent as int 1 or 0.
        int visible = this.visible ? 1 : 0;
        MathImageUtils.writeTaggedInt(parcel, 6, 4);
        parcel.writeInt(visible);
        int geodesic = this.geodesic ? 1 : 0;
        MathImageUtils.writeTaggedInt(parcel, 7, 4);
        parcel.writeInt(geodesic);
        int clickable = this.clickable ? 1 : 0;
        MathImageUtils.writeTaggedInt(parcel, 8, 4);
        parcel.writeInt(clickable);
        // Caps are written through toParcelable rather than directly. The constructors never leave
        // either cap null.
        MathImageUtils.writeParcelableField(parcel, 9, this.startCap.toParcelable(), i);
        MathImageUtils.writeParcelableField(parcel, 10, this.endCap.toParcelable(), i);
        int jointType = this.jointType;
        MathImageUtils.writeTaggedInt(parcel, 11, 4);
        parcel.writeInt(jointType);
        MathImageUtils.writeParcelableListField(parcel, 12, this.pattern);
        // Each span's style is rewritten with this polyline's width and visibility.
        List<StyleSpan> list = this.styles;
        ArrayList arrayList = new ArrayList(list.size());
        for (StyleSpan styleSpan : list) {
            StreetViewData style = styleSpan.style;
            float styleWidth = style.width;
            Integer startColor = style.startColor;
            int endColor = style.endColor;
            Integer boxedEndColor = endColor;
            // The colors are boxed into a Pair and read back as ints, so startColor must be
            // non-null at this point.
            Pair pair = new Pair(startColor, boxedEndColor);
            Integer first = (Integer) pair.first;
            Integer second = (Integer) pair.second;
            int startValue = first.intValue();
            int endValue = second.intValue();
            BinderHolder binderHolder = style.binder;
            float lineWidth = this.width;
            boolean lineVisible = this.visible;
            // Example: a span whose style has width 4 and visible false, on a polyline of width 12
            // and visible true, is written with width 12 and visible true. Its colors, binder and
            // length are unchanged.
            StreetViewData restyled = new StreetViewData(lineWidth, startValue, endValue, lineVisible, binderHolder);
            double length = styleSpan.length;
            arrayList.add(new StyleSpan(restyled, length));
        }
        MathImageUtils.writeParcelableListField(parcel, 13, arrayList);
        // Closes the size header opened at the start, which covers every field from 2 to 13.
        MathImageUtils.finishSizeHeader(parcel, start);
    }
}
