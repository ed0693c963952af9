/*
 * Chart display settings written to a Parcel, which ChartStyleCreator reads back field by field in
 * the same order. textFormat is not written, so a rebuilt copy has the empty pattern. The
 * constructor sets only title, titleColor, lineCount and selectedIndex. The other ints start at 0
 * and both arrays start as null.
 */
package app.style;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

public final class ChartStyle implements Parcelable {

    public int chartType;
    public int colorIndex;
    @NotNull
    public String title;
    public int[] colors;
    public int titleColor;
    public float axisWidth;
    public int[] values;
    public int pointCount;
    public int lineCount;
    public int labelStep;
    public int selectedIndex;
    /** Progress text pattern (LoadingLayout): %s takes the percentage, else the percentage is appended. */
    public String textFormat = "";

    @NotNull
    public static final ChartStyleCreator CREATOR = new ChartStyleCreator();

    public ChartStyle() {
        title = "";
        titleColor = 2130970233;
        // Starts at 1, not the int default of 0.
        lineCount = 1;
        // Starts at -1 rather than 0.
        selectedIndex = -1;
    }

    /**
     * 描述对象的打包模式（此处通常为 0）。
     * @return 描述内容的标记，固定为 0。
     */
    public final int describeContents() {
        return 0;
    }

    /**
     * 将对象写入外部 {@link android.os.Parcel}。
     *
     * @param dest 目标 Parcel。
     * @param flags 写入标志（通常可忽略）。
     */
    public final void writeToParcel(@NotNull Parcel dest, int flags) {
        // The write order must match ChartStyleCreator's reads; a field inserted here must be read
        // at the same point.
        dest.writeInt(this.chartType);
        dest.writeInt(this.colorIndex);
        dest.writeString(this.title);
        // Null is allowed for colors and values and comes back as null.
        dest.writeIntArray(this.colors);
        dest.writeInt(this.titleColor);
        dest.writeFloat(this.axisWidth);
        dest.writeIntArray(this.values);
        dest.writeInt(this.pointCount);
        dest.writeInt(this.lineCount);
        dest.writeInt(this.labelStep);
        dest.writeInt(this.selectedIndex);
    }
}
