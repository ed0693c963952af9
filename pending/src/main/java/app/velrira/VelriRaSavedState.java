/*
 * Saved view state for a button banner: the parent's saved state plus one int position, parcelled
 * in that order.
 */
package app.velrira;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.signin.TypedParcelCreator;

import org.jetbrains.annotations.NotNull;

public final class VelriRaSavedState extends View.BaseSavedState {

    @NotNull
    public static final Parcelable.Creator<VelriRaSavedState> CREATOR = new TypedParcelCreator(18);
    public final Parcelable superState;
    public final int position;

    public VelriRaSavedState(Parcelable superState, int position) {
        super(superState);
        this.superState = superState;
        this.position = position;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The super state goes first and the position second; the creator must read them in the
        // same order or the restored position is wrong.
        out.writeParcelable(superState, flags);
        out.writeInt(this.position);
    }
}
