/*
 * Slider look settings. writeToParcel writes every one of the sixteen fields in declaration order,
 * and SliderStyleCreator reads them back in that same order. The constructor resolves thumbSize
 * through ActivityDisplayUtil.getCurrentHost(), so a current host must exist. Fields not set there
 * keep Java defaults, for example a null gradientColors.
 */
package app.style;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenreno.smart.ActivityDisplayUtil;

import org.jetbrains.annotations.NotNull;

public final class SliderStyle implements Parcelable {

    public int strokeWidth;
    public boolean animated;
    public boolean clickable;
    public float scale;
    public float ratio;
    public int[] gradientColors;
    public int maxValue;
    public int trackColor;
    public boolean enabled;
    public int styleRes;
    public int thumbSize;
    public int thumbRadius;
    public int tickCount;
    public int[] margins;
    public float startAngle;
    public float sweepFactor;

    @NotNull
    public static final SliderStyleCreator CREATOR = new SliderStyleCreator();

    public SliderStyle() {
        styleRes = 2130969127;
        thumbSize = (int) ActivityDisplayUtil.getCurrentHost().getResources().getDimension(2131165380);
        // Four zeros by default. A parcel round trip can still turn this into null if null was
        // written.
        margins = new int[]{0, 0, 0, 0};
        animated = true;
        clickable = true;
        scale = 1.0f;
        ratio = 0.72f;
        startAngle = -1.0f;
        sweepFactor = 0.6f;
        enabled = true;
    }

    /**
     * 描述对象的打包模式（此处通常为 0）。
     * @return 描述内容的标记，固定为 0。
     */
    public final int describeContents() {
        return 0;
    }

    /**
     * 将对象写入外部 Parcelable 容器。
     *
     * @param dest 目标 Parcel。
     * @param flags 写入标志（通常可忽略）。
     */
    public final void writeToParcel(@NotNull Parcel dest, int flags) {
        dest.writeInt(this.strokeWidth);
        // Each boolean is written as byte 1 or 0 and must be read back with readByte.
        dest.writeByte(this.animated ? (byte) 1 : (byte) 0);
        dest.writeByte(this.clickable ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.scale);
        dest.writeFloat(this.ratio);
        // A null array is allowed and is read back as null.
        dest.writeIntArray(this.gradientColors);
        dest.writeInt(this.maxValue);
        dest.writeInt(this.trackColor);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.styleRes);
        dest.writeInt(this.thumbSize);
        dest.writeInt(this.thumbRadius);
        dest.writeInt(this.tickCount);
        dest.writeIntArray(this.margins);
        dest.writeFloat(this.startAngle);
        dest.writeFloat(this.sweepFactor);
    }
}
