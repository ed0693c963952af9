/*
 * Wraps a single boolean flag as a parcelable value that is compared and hashed by that flag
 * alone.
 */
package app.webauthn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

import app.gms.util.MathImageUtils;

import app.remote.proxy.AbstractSafeParcelable;

import app.signin.TypedParcelCreator;

public final class CredPropsExtension extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<CredPropsExtension> CREATOR = new TypedParcelCreator(10);
    
    public final boolean enabled;
    
    public CredPropsExtension(final boolean enabled) {
        this.enabled = enabled;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof CredPropsExtension)) {
            return false;
        }
        return this.enabled == ((CredPropsExtension) o).enabled;
    }
    
    @Override
    public int hashCode() {
        // The boolean is boxed into the array, so the hash is 31 plus Boolean.hashCode, and only
        // two hash values are possible.
        return Arrays.hashCode(new Object[] { this.enabled });
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        final int start = MathImageUtils.beginVariableData(parcel, 20293);
        // The flag is stored under id 1 as an int, 1 for true and 0 for false. The header for id 1
        // must come before the int.
        MathImageUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(enabled ? 1 : 0);
        MathImageUtils.finishVariableData(parcel, start);
    }
}
