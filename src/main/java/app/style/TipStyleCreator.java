/*
 * Rebuilds a TipStyle from a Parcel in the order TipStyle.writeToParcel wrote it.
 */
package app.style;

import android.os.Parcel;
import android.os.Parcelable;

public final class TipStyleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        TipStyle tipStyle = new TipStyle();
        String readString = in.readString();
        // A null string keeps the "" default, so text stays non-null.
        if (readString != null) {
            tipStyle.text = readString;
        }
        tipStyle.textSize = in.readFloat();
        tipStyle.textColor = in.readInt();
        tipStyle.backgroundColor = in.readInt();
        tipStyle.arrowWidth = in.readInt();
        tipStyle.gravity = in.readInt();
        // Assigned directly, so margins may come back null.
        tipStyle.margins = in.createIntArray();
        return tipStyle;
    }

    @Override
    public final Object[] newArray(int size) {
        return new TipStyle[size];
    }
}
