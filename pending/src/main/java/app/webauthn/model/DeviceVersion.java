/*
 * Value object of three numbers, major, minor and patch, compared field by field and written to a
 * parcel as three int fields.
 */
package app.webauthn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

import app.gms.util.MathImageUtils;

import app.remote.proxy.AbstractSafeParcelable;

import app.signin.TypedParcelCreator;

public final class DeviceVersion extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<DeviceVersion> CREATOR = new TypedParcelCreator(8);
    
    public final int major;
    
    public final short minor;
    
    public final short patch;
    
    public DeviceVersion(final int major, final short minor, final short patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof DeviceVersion)) {
            return false;
        }
        final DeviceVersion deviceVersion = (DeviceVersion) o;
        return this.major == deviceVersion.major && this.minor == deviceVersion.minor && this.patch == deviceVersion.patch;
    }
    
    @Override
    public int hashCode() {
        // The int and the two shorts are boxed, so the hash depends on their numeric values in
        // this order. Swapping minor and patch changes the hash.
        return Arrays.hashCode(new Object[] { this.major, this.minor, this.patch });
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        final int start = MathImageUtils.beginVariableData(parcel, 20293);
        // Each field gets its own header, with ids 1 to 3, before its int is written. The shorts
        // are widened to int, so a minor of -1 is written as the int -1.
        MathImageUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.major);
        MathImageUtils.writeHeader(parcel, 2, 4);
        parcel.writeInt((int)this.minor);
        MathImageUtils.writeHeader(parcel, 3, 4);
        parcel.writeInt((int)this.patch);
        MathImageUtils.finishVariableData(parcel, start);
    }
}
