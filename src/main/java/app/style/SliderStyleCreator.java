/*
 * Rebuilds a SliderStyle from a Parcel in the order SliderStyle.writeToParcel wrote it.
 */
package app.style;

import android.os.Parcel;

public final class SliderStyleCreator implements android.os.Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        SliderStyle sliderStyle = new SliderStyle();
        sliderStyle.strokeWidth = in.readInt();
        // Any non-zero byte reads as true.
        sliderStyle.animated = in.readByte() != (byte) 0;
        sliderStyle.clickable = in.readByte() != (byte) 0;
        sliderStyle.scale = in.readFloat();
        sliderStyle.ratio = in.readFloat();
        sliderStyle.gradientColors = in.createIntArray();
        sliderStyle.maxValue = in.readInt();
        sliderStyle.trackColor = in.readInt();
        sliderStyle.enabled = in.readByte() != (byte) 0;
        sliderStyle.styleRes = in.readInt();
        sliderStyle.thumbSize = in.readInt();
        sliderStyle.thumbRadius = in.readInt();
        sliderStyle.tickCount = in.readInt();
        // Assigned directly, so a null written for margins replaces the {0, 0, 0, 0} default with
        // null.
        sliderStyle.margins = in.createIntArray();
        sliderStyle.startAngle = in.readFloat();
        sliderStyle.sweepFactor = in.readFloat();
        return sliderStyle;
    }

    @Override
    public final Object[] newArray(int size) {
        return new SliderStyle[size];
    }
}
