/*
 * Saved state for a pager view that holds the current position and the adapter's own saved state.
 * The parcel constructor reads the int position and then the adapter parcelable, in the same order
 * that writeToParcel writes them after the superclass fields.
 */
package pager.view;

import app.support.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.camera2.internal.OooOO0O_2;

import app.savedstate.SavedState;

public final class PagerSavedState extends SavedState {

    public static final Parcelable.Creator<PagerSavedState> CREATOR = new ParcelCreator(8);

    public Parcelable adapterState;
    public int position;

    public PagerSavedState(Parcelable value) {
        super(value);
    }

    public PagerSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            // A null loader falls back to this class's loader so that the nested adapter state can
            // still be unmarshalled.
            classLoader = PagerSavedState.class.getClassLoader();
        }
        this.position = parcel.readInt();
        this.adapterState = parcel.readParcelable(classLoader);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("FragmentPager.SavedState{");
        stringBuilder.append(Integer.toHexString(System.identityHashCode(this)));
        stringBuilder.append(" position=");
        return OooOO0O_2.OooO0oo(this.position, "}", stringBuilder);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // The write order must mirror the reads in the parcel constructor, or the position and
        // adapter state are misread.
        parcel.writeInt(this.position);
        parcel.writeParcelable(this.adapterState, i);
    }
}
