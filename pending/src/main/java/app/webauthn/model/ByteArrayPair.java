/*
 * Pairs two byte arrays, either of which may be null, and compares, hashes and parcels them by
 * content.
 */
package app.webauthn.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import app.gms.util.MathImageUtils;

import app.remote.proxy.AbstractSafeParcelable;

import app.signin.TypedParcelCreator;

public final class ByteArrayPair extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ByteArrayPair> CREATOR = new TypedParcelCreator(11);
    
    public final byte[] first;
    
    public final byte[] second;
    
    public ByteArrayPair(final byte[] first, final byte[] second) {
        this.first = first;
        this.second = second;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof ByteArrayPair)) {
            return false;
        }
        final ByteArrayPair byteArrayPair = (ByteArrayPair) o;
        // Arrays.equals compares contents, so two pairs built from distinct arrays holding the
        // same bytes are equal.
        return Arrays.equals(this.first, byteArrayPair.first) && Arrays.equals(this.second, byteArrayPair.second);
    }
    
    @Override
    public int hashCode() {
        // deepHashCode hashes each array's content. Plain Arrays.hashCode on an Object[] would use
        // the arrays' identity hashes instead, so this keeps hashing consistent with equals.
        return Arrays.deepHashCode(new Object[] { this.first, this.second });
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        // first and second are written as ids 1 and 2 inside one variable-length block.
        final int start = MathImageUtils.beginVariableData(parcel, 20293);
        MathImageUtils.writeByteArray(parcel, 1, this.first);
        MathImageUtils.writeByteArray(parcel, 2, this.second);
        MathImageUtils.finishVariableData(parcel, start);
    }
}
