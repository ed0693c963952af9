/*
 * Holds a list of entries but treats it as a set for equality and hashing, so neither order nor
 * repeats matter.
 */
package app.webauthn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.gms.util.MathImageUtils;

import app.remote.proxy.AbstractSafeParcelable;

import app.signin.TypedParcelCreator;

public final class CredentialList extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<CredentialList> CREATOR = new TypedParcelCreator(7);
    
    public final List entries;
    
    public CredentialList(final ArrayList entries) {
        this.entries = entries;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof CredentialList)) {
            return false;
        }
        final List entries = ((CredentialList) o).entries;
        final List entries2 = this.entries;
        // Two null lists count as equal, and one null list against a non-null one is unequal.
        // Otherwise each list must contain all of the other's entries. For example, [a, a, b]
        // equals [b, a], because the check is containment both ways and not size.
        if (entries2 == null && entries == null) {
            return true;
        }
        if (entries2 != null) {
            final List entries3 = this.entries;
            if (entries3 != null && entries != null && entries3.containsAll(entries) && entries.containsAll(this.entries)) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        // Hashing a HashSet copy matches the order- and repeat-blind equals; for example, [a, b]
        // and [b, a, a] give the same hash. A null list is hashed as null.
        return Arrays.hashCode(new Object[] { this.entries == null ? null : new HashSet(this.entries) });
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        final int start = MathImageUtils.beginVariableData(parcel, 20293);
        // The entries are written as a typed list under id 1.
        MathImageUtils.writeTypedList(parcel, 1, this.entries);
        MathImageUtils.finishVariableData(parcel, start);
    }
}
