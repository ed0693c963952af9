/*
 * Holds the data returned when a credential is created: key handle, client data, attestation
 * object and a list of transport names. All four are passed to Preconditions.checkNotNull at
 * construction. Equality and hashing look only at the three byte arrays by content, while toString
 * and writeToParcel also include transports.
 */
package app.webauthn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

import app.gms.util.MathImageUtils;

import app.belvedor.Preconditions;

import app.signin.TypedParcelCreator;

import com.google.android.gms.internal.fido.OooO0O0_2;
import com.google.android.gms.internal.fido.OooOOOO_2;

public final class AuthenticatorAttestationResponse extends AuthenticatorResponse {
    @NonNull
    public static final Parcelable.Creator<AuthenticatorAttestationResponse> CREATOR = new TypedParcelCreator(14);
    
    public final byte[] keyHandle;
    
    public final byte[] clientDataJson;
    
    public final byte[] attestationObject;
    
    public final String[] transports;
    
    public AuthenticatorAttestationResponse(final byte[] keyHandle, final byte[] clientDataJson, final byte[] attestationObject, final String[] transports) {
        Preconditions.checkNotNull(keyHandle);
        this.keyHandle = keyHandle;
        Preconditions.checkNotNull(clientDataJson);
        this.clientDataJson = clientDataJson;
        Preconditions.checkNotNull(attestationObject);
        this.attestationObject = attestationObject;
        Preconditions.checkNotNull(transports);
        this.transports = transports;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof AuthenticatorAttestationResponse)) {
            return false;
        }
        final AuthenticatorAttestationResponse authenticatorAttestationResponse = (AuthenticatorAttestationResponse) o;
        // transports takes no part in this comparison, so two responses that differ only in their
        // transports compare equal. hashCode leaves transports out as well, which keeps the two
        // methods consistent.
        return Arrays.equals(this.keyHandle, authenticatorAttestationResponse.keyHandle) && Arrays.equals(this.clientDataJson, authenticatorAttestationResponse.clientDataJson) && Arrays.equals(this.attestationObject, authenticatorAttestationResponse.attestationObject);
    }
    
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] { Arrays.hashCode(this.keyHandle), Arrays.hashCode(this.clientDataJson), Arrays.hashCode(this.attestationObject) });
    }
    
    @Override
    public String toString() {
        // The text starts from the simple class name, and each byte array is passed with its
        // length to encoding.OooO0OO and added under a label. transports is rendered with
        // Arrays.toString, for example [a, b].
        final OooO0O0_2 limitOversizedImage = new OooO0O0_2(this.getClass().getSimpleName(), 1);
        final OooOOOO_2 encoding = OooOOOO_2.OooO0OO;
        final byte[] keyHandle = this.keyHandle;
        limitOversizedImage.OooOo(encoding.OooO0OO(keyHandle.length, keyHandle), "keyHandle");
        final byte[] clientDataJson = this.clientDataJson;
        limitOversizedImage.OooOo(encoding.OooO0OO(clientDataJson.length, clientDataJson), "clientDataJSON");
        final byte[] attestationObject = this.attestationObject;
        limitOversizedImage.OooOo(encoding.OooO0OO(attestationObject.length, attestationObject), "attestationObject");
        limitOversizedImage.OooOo(Arrays.toString(this.transports), "transports");
        return limitOversizedImage.toString();
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        // The byte arrays go in as ids 2 to 4. transports is framed by hand as its own
        // variable-length block under id 5, wrapped around writeStringArray.
        final int start = MathImageUtils.beginVariableData(parcel, 20293);
        MathImageUtils.writeByteArray(parcel, 2, this.keyHandle);
        MathImageUtils.writeByteArray(parcel, 3, this.clientDataJson);
        MathImageUtils.writeByteArray(parcel, 4, this.attestationObject);
        final String[] transports = this.transports;
        // When transports is null, the id 5 block is skipped entirely rather than written empty.
        if (transports != null) {
            final int fieldStart = MathImageUtils.beginVariableData(parcel, 5);
            parcel.writeStringArray(transports);
            MathImageUtils.finishVariableData(parcel, fieldStart);
        }
        MathImageUtils.finishVariableData(parcel, start);
    }
}
