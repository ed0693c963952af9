/*
 * Holds an enabled flag and an optional salt byte array, which are compared, hashed and parcelled
 * by content.
 */
package app.webauthn.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import app.gms.util.MathImageUtils;

import app.remote.proxy.AbstractSafeParcelable;

import app.signin.TypedParcelCreator;

public final class HmacSecretExtension extends AbstractSafeParcelable {
    public static final Parcelable.Creator<HmacSecretExtension> CREATOR = new TypedParcelCreator(12);
    
    public final boolean enabled;
    
    public final byte[] salt;
    
    public HmacSecretExtension(final boolean enabled, final byte[] salt) {
        this.enabled = enabled;
        this.salt = salt;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof HmacSecretExtension)) {
            return false;
        }
        final HmacSecretExtension hmacSecretExtension = (HmacSecretExtension) o;
        // Arrays.equals compares salt by content and treats two null salts as equal.
        return this.enabled == hmacSecretExtension.enabled && Arrays.equals(this.salt, hmacSecretExtension.salt);
    }
    
    @Override
    public int hashCode() {
        // The salt is first reduced to its content hash, which is 0 when null, so equal salts held
        // in different arrays hash alike.
        return Arrays.hashCode(new Object[] { this.enabled, Arrays.hashCode(this.salt) });
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        final int start = MathImageUtils.beginVariableData(parcel, 20293);
        // The flag goes under id 1 as an int, 1 or 0, after its header. The salt follows as a
        // byte-array field under id 2.
        MathImageUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(enabled ? 1 : 0);
        MathImageUtils.writeByteArray(parcel, 2, this.salt);
        MathImageUtils.finishVariableData(parcel, start);
    }
}
