/*
 * Rebuilds a ChartStyle from a Parcel in the order ChartStyle.writeToParcel wrote it.
 */
package app.style;

import android.os.Parcel;
import android.os.Parcelable;

public final class ChartStyleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        ChartStyle chartStyle = new ChartStyle();
        chartStyle.chartType = in.readInt();
        chartStyle.colorIndex = in.readInt();
        String readString = in.readString();
        // A null title keeps the "" default, so title stays non-null.
        if (readString != null) {
            chartStyle.title = readString;
        }
        // The arrays are assigned directly, so a null that was written comes back null, unlike
        // title.
        chartStyle.colors = in.createIntArray();
        chartStyle.titleColor = in.readInt();
        chartStyle.axisWidth = in.readFloat();
        chartStyle.values = in.createIntArray();
        chartStyle.pointCount = in.readInt();
        chartStyle.lineCount = in.readInt();
        chartStyle.labelStep = in.readInt();
        chartStyle.selectedIndex = in.readInt();
        return chartStyle;
    }

    @Override
    public final Object[] newArray(int size) {
        return new ChartStyle[size];
    }
}
