/*
 * Rebuilds saved-state and other Parcelable objects for twelve numbered types (0 to 11), with
 * every other type value falling back to WidgetSavedState. One int picked at construction drives
 * three parallel switches: two createFromParcel overloads and newArray. Most types are handed
 * straight to their own (Parcel, ClassLoader) constructor. Type 9 reads extra fields here after
 * construction. Type 10 accepts only a null nested parcelable and then returns a shared empty
 * state.
 */
package app.support;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.o0O00OOO_2;
import androidx.drawerlayout.widget.OooO0o_2;
import androidx.recyclerview.widget.o00O0_2;

import com.google.android.material.button.OooO00o_2;
import com.google.android.material.internal.OooO0O0_2;

import kotlinx.coroutines.o00000O;

import app.savedstate.SavedState;

import pager.view.PagerSavedState;

import remoter.BlueRemoterRepository;

import layout.LayoutSavedState;

import widget.WidgetSavedState;

public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    // Selects which Parcelable type this creator builds.
    public final int type;

    public ParcelCreator(int i) {
        this.type = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Every type number must map to the same class in this switch, in newArray and in the
        // class-loader overload, so a new type needs a case in all three.
        switch (this.type) {
            case 0:
                return new ViewSavedState(parcel, null);
            case 1:
                return new androidx.appcompat.widget.o0O00o0_2(parcel, null);
            case 2:
                return new o0O00OOO_2(parcel, null);
            case 3:
                return new OooO0o_2(parcel, null);
            case 4:
                return new o00O0_2(parcel, null);
            case 5:
                return new OooO00o_2(parcel, null);
            case 6:
                return new OooO0O0_2(parcel, null);
            case 7:
                return new com.google.android.material.sidesheet.OooO0o_2(parcel, null);
            case 8:
                return new PagerSavedState(parcel, null);
            case 9:
                // After the constructor has consumed its part, two ints and a nested Parcelable
                // are read in this order. The writing side must put them into the parcel in
                // exactly that order, or the fields are swapped or misread.
                BlueRemoterRepository blueRemoterRepository = new BlueRemoterRepository(parcel, null);
                blueRemoterRepository.firstInt = parcel.readInt();
                blueRemoterRepository.secondInt = parcel.readInt();
                blueRemoterRepository.parcelable = parcel.readParcelable(null);
                return blueRemoterRepository;
            case 10:
                // The only valid content is a null nested parcelable, which yields the shared
                // SavedState.EMPTY_STATE rather than a new instance.
                Parcelable readParcelable = parcel.readParcelable(null);
                if (readParcelable == null) {
                    return SavedState.EMPTY_STATE;
                }
                // A non-null nested state is not restored: the message goes to o00000O.OooOO0O and
                // this branch returns null.
                o00000O.OooOO0O("superState must be null");
                return null;
            case 11:
                return new LayoutSavedState(parcel, null);
            // Any type outside 0 to 11, negatives included, lands here.
            default:
                return new WidgetSavedState(parcel, null);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // Builds an empty array of length i typed to match what createFromParcel returns for the
        // same type value, so typed arrays of these objects can be rebuilt from a parcel.
        switch (this.type) {
            case 0:
                return new ViewSavedState[i];
            case 1:
                return new androidx.appcompat.widget.o0O00o0_2[i];
            case 2:
                return new o0O00OOO_2[i];
            case 3:
                return new OooO0o_2[i];
            case 4:
                return new o00O0_2[i];
            case 5:
                return new OooO00o_2[i];
            case 6:
                return new OooO0O0_2[i];
            case 7:
                return new com.google.android.material.sidesheet.OooO0o_2[i];
            case 8:
                return new PagerSavedState[i];
            case 9:
                return new BlueRemoterRepository[i];
            case 10:
                return new SavedState[i];
            case 11:
                return new LayoutSavedState[i];
            default:
                return new WidgetSavedState[i];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.type) {
            case 0:
                return new ViewSavedState(parcel, classLoader);
            case 1:
                return new androidx.appcompat.widget.o0O00o0_2(parcel, classLoader);
            case 2:
                return new o0O00OOO_2(parcel, classLoader);
            case 3:
                return new OooO0o_2(parcel, classLoader);
            case 4:
                return new o00O0_2(parcel, classLoader);
            case 5:
                return new OooO00o_2(parcel, classLoader);
            case 6:
                return new OooO0O0_2(parcel, classLoader);
            case 7:
                return new com.google.android.material.sidesheet.OooO0o_2(parcel, classLoader);
            case 8:
                return new PagerSavedState(parcel, classLoader);
            case 9:
                BlueRemoterRepository blueRemoterRepository = new BlueRemoterRepository(parcel, classLoader);
                blueRemoterRepository.firstInt = parcel.readInt();
                blueRemoterRepository.secondInt = parcel.readInt();
                blueRemoterRepository.parcelable = parcel.readParcelable(classLoader);
                return blueRemoterRepository;
            case 10:
                Parcelable readParcelable = parcel.readParcelable(classLoader);
                if (readParcelable == null) {
                    return SavedState.EMPTY_STATE;
                }
                o00000O.OooOO0O("superState must be null");
                return null;
            case 11:
                return new LayoutSavedState(parcel, classLoader);
            default:
                return new WidgetSavedState(parcel, classLoader);
        }
    }
}
