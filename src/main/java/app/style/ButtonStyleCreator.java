/*
 * Rebuilds a ButtonStyle from a Parcel in the exact order ButtonStyle.writeToParcel wrote it, over
 * a default-constructed instance.
 */
package app.style;

import android.os.Parcel;

public final class ButtonStyleCreator implements android.os.Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        ButtonStyle buttonStyle = new ButtonStyle();
        buttonStyle.backgroundColor = in.readInt();
        buttonStyle.pressedColor = in.readInt();
        // Any non-zero byte reads as true.
        buttonStyle.checked = in.readByte() != (byte) 0;
        String readString = in.readString();
        // A null string keeps the "" default, so label stays non-null.
        if (readString != null) {
            buttonStyle.label = readString;
        }
        buttonStyle.iconRes = in.readInt();
        buttonStyle.cornerRadius = in.readInt();
        buttonStyle.elevation = in.readFloat();
        buttonStyle.gravity = in.readInt();
        int[] createIntArray = in.createIntArray();
        // A null array keeps the constructor's padding rather than clearing it.
        if (createIntArray != null) {
            buttonStyle.padding = createIntArray;
        }
        buttonStyle.textColor = in.readInt();
        return buttonStyle;
    }

    @Override
    public final Object[] newArray(int size) {
        return new ButtonStyle[size];
    }
}
