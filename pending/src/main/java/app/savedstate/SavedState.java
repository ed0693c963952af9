package app.savedstate;

import app.support.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.Logger2;

/**
 * Base class for a saved state that wraps the saved state of its superclass.
 */
public abstract class SavedState implements Parcelable {
    /**
     * Marker for an empty superclass state.
     */
    public static final EmptySavedState EMPTY_STATE = new EmptySavedState();

    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator(10);

    /**
     * The wrapped state of the superclass.
     */
    public final Parcelable superState;


    /**
     * Creates a state wrapping the given superclass state.
     * <p>
     * If the given state is {@code EMPTY_STATE}, {@code superState} is set to {@code null}.
     * </p>
     *
     * @param superState The state of the superclass, to be saved. Must not be {@code null}.
     */
    public SavedState(Parcelable superState) {
        // If Logger2.throwNullPointer ever returns, the following "throw null" still raises
        // NullPointerException, so construction never continues with null.
        if (superState == null) {
            Logger2.throwNullPointer("superState must not be null");
            throw null;
        }

        // EMPTY_STATE is kept as null, so writeToParcel writes null for it, and the Parcel
        // constructor turns that null back into EMPTY_STATE.
        this.superState = superState == EMPTY_STATE ? null : superState;
    }

    /**
     * Leaves superState null, which writeToParcel writes as a null parcelable.
     */
    public SavedState() {
        this.superState = null;
    }

    /**
     * Creates a new {@code SavedState} instance from the specified {@link Parcel}.
     * <p>
     * If the {@code superState} read from the parcel is {@code null}, {@code EMPTY_STATE} is used instead.
     * </p>
     *
     * @param in    The {@link Parcel} object from which to restore this instance.
     * @param clazz The {@link ClassLoader} used to read the superclass state.
     */
    public SavedState(Parcel in, ClassLoader clazz) {
        // The class loader is needed to create the superclass state's own class while reading.
        Parcelable superState = in.readParcelable(clazz);
        this.superState = superState != null ? superState : EMPTY_STATE;
    }

    /**
     * Writes the state of the superclass ({@code superState}) into the specified {@link Parcel}.
     *
     * @param out   The {@link Parcel} in which the data should be written.
     * @param flags Additional flags about how the data should be written.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Write the parcelable state of the superclass to this `Parcel`
        out.writeParcelable(superState, flags);
    }

    @Override
    public final int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }
}
