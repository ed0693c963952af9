/*
 * Groups a CredentialList, a ByteArrayPair, a CredPropsExtension and an HmacSecretExtension into
 * one value object that is compared by content and written to a Parcel. Equality and hashing go
 * through each member's own equals and hashCode, so the content rules of those classes carry
 * through. writeToParcel nests each member as its own parcelable field.
 */
package app.webauthn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

import app.gms.util.MathImageUtils;

import app.belvedor.Preconditions;

import app.remote.proxy.AbstractSafeParcelable;

import app.signin.TypedParcelCreator;

public final class AuthenticationExtensions extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<AuthenticationExtensions> CREATOR = new TypedParcelCreator(9);
    
    public final CredentialList credentials;
    
    public final ByteArrayPair bytePair;
    
    public final CredPropsExtension credProps;
    
    public final HmacSecretExtension hmacSecret;
    
    public AuthenticationExtensions(final CredentialList credentials, final ByteArrayPair bytePair, final CredPropsExtension credProps, final HmacSecretExtension hmacSecret) {
        this.credentials = credentials;
        this.bytePair = bytePair;
        this.credProps = credProps;
        this.hmacSecret = hmacSecret;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof AuthenticationExtensions)) {
            return false;
        }
        final AuthenticationExtensions authenticationExtensions = (AuthenticationExtensions) o;
        // Members are compared pairwise in declaration order through Preconditions.equal, and the
        // first mismatch ends the check.
        return Preconditions.equal(this.credentials, authenticationExtensions.credentials) && Preconditions.equal(this.bytePair, authenticationExtensions.bytePair) && Preconditions.equal(this.credProps, authenticationExtensions.credProps) && Preconditions.equal(this.hmacSecret, authenticationExtensions.hmacSecret);
    }
    
    @Override
    public int hashCode() {
        // Arrays.hashCode calls each member's hashCode, which for the nested classes is content
        // based, so hashing stays consistent with equals.
        return Arrays.hashCode(new Object[] { this.credentials, this.bytePair, this.credProps, this.hmacSecret });
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        // All fields are written inside one variable-length block that is opened here and closed
        // by finishVariableData. Ids 1 to 4 tag each member, so changing an id changes the written
        // layout.
        final int start = MathImageUtils.beginVariableData(parcel, 20293);
        MathImageUtils.writeParcelable(parcel, 1, this.credentials, n);
        MathImageUtils.writeParcelable(parcel, 2, this.bytePair, n);
        MathImageUtils.writeParcelable(parcel, 3, this.credProps, n);
        MathImageUtils.writeParcelable(parcel, 4, this.hmacSecret, n);
        MathImageUtils.finishVariableData(parcel, start);
    }
}
