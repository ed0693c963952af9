/*
 * Keeps a connection banner's state across view save and restore: the parent view's saved state,
 * an index, a showing flag and the connection state. writeToParcel stores them in that order, and
 * the shared creator must read them back in the same order.
 */
package app.ui.connection;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.signin.TypedParcelCreator;

import com.zenreno.smart.refactor.ui.dialog.StringKeyProperty;

import org.jetbrains.annotations.NotNull;

public final class ConnectionSavedState extends View.BaseSavedState {
    @NotNull
    public static final Parcelable.Creator<ConnectionSavedState> CREATOR = new TypedParcelCreator(17);
    public final Parcelable superState;
    public final StringKeyProperty connectionState;
    public final int index;
    public final boolean showing;

    public ConnectionSavedState(Parcelable superState, int index, boolean showing, StringKeyProperty connectionState) {
        super(superState);
        this.superState = superState;
        this.index = index;
        this.showing = showing;
        this.connectionState = connectionState;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(superState, flags);
        out.writeInt(index);
        // Parcel is written with an int here, so the flag is stored as 1 or 0.
        out.writeInt(showing ? 1 : 0);
        // Only the state's key string is parcelled, so restore must map the key back to a state; a
        // null connectionState throws NullPointerException here.
        out.writeString(connectionState.key);
    }
}
