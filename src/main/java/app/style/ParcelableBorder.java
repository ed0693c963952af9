package app.style;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.functions.Function2;

/**
 * The dialog's custom view settings: its style id and whether the custom view is on. The view
 * builder stays in this process; only the style and the flag are parcelled.
 */
public final class ParcelableBorder implements Parcelable {

    public static final FlagStateCreator CREATOR = new FlagStateCreator();

    public int customStyle;
    public boolean customViewEnabled;
    public Function2 viewBuilder;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Same order as FlagStateCreator reads: the style, then the flag as an int.
        dest.writeInt(this.customStyle);
        dest.writeInt(this.customViewEnabled ? 1 : 0);
    }
}
