/*
 * Rebuilds a TextStyle from a Parcel in the order TextStyle.writeToParcel wrote it, over a
 * default-constructed instance.
 */
package app.style;

import android.os.Parcel;
import android.os.Parcelable;

public final class TextStyleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        TextStyle textStyle = new TextStyle();
        // Assigned directly, so a null colors array stays null.
        textStyle.colors = in.createIntArray();
        String readString = in.readString();
        // A null string keeps the "" default, so text stays non-null.
        if (readString != null) {
            textStyle.text = readString;
        }
        textStyle.textSize = in.readFloat();
        textStyle.textColor = in.readInt();
        textStyle.maxLines = in.readInt();
        textStyle.lineHeightMultiplier = in.readFloat();
        textStyle.letterSpacing = in.readFloat();
        textStyle.gravity = in.readInt();
        textStyle.maxLength = in.readInt();
        return textStyle;
    }

    @Override
    public final Object[] newArray(int size) {
        return new TextStyle[size];
    }
}
