/*
 * Rebuilds a ParcelableBorder from an int style followed by an int flag, where any non-zero flag
 * reads as true.
 */
package app.style;

import android.os.Parcel;
import android.os.Parcelable;

public final class FlagStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        ParcelableBorder flagState = new ParcelableBorder();
        flagState.customStyle = in.readInt();
        flagState.customViewEnabled = in.readInt() != 0;
        return flagState;
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableBorder[size];
    }
}
