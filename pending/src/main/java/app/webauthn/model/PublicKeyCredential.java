/*
 * Represents a credential result: id and type strings, raw id bytes, one of an attestation
 * response, an assertion response or an attachment value, plus extensions and a JSON string. The
 * constructor rejects any combination other than a single one of those three being set. Equality
 * compares every field, using content comparison for rawId, and writeToParcel writes all eight
 * fields under ids 1 to 8.
 */
package app.webauthn.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.fido.fido2.api.common.OooO00o_2;

import java.util.Arrays;

import app.gms.util.MathImageUtils;

import app.belvedor.Preconditions;

import app.remote.proxy.AbstractSafeParcelable;

import app.signin.TypedParcelCreator;

public final class PublicKeyCredential extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<PublicKeyCredential> CREATOR = new TypedParcelCreator(4);
    public final String id;
    public final String type;
    public final byte[] rawId;
    public final AuthenticatorAttestationResponse attestationResponse;
    public final AuthenticatorAssertionResponse assertionResponse;
    public final OooO00o_2 attachment;
    public final AuthenticationExtensions extensions;
    public final String clientJson;
    
    /**
     * Passing an attestation response together with an attachment, or passing none of the three,
     * fails the check before any field is assigned. id, type, rawId, the extensions and the JSON
     * string are not checked here.
     */
    public PublicKeyCredential(final String id, final String type, final byte[] rawId, final AuthenticatorAttestationResponse authenticatorAttestationResponse, final AuthenticatorAssertionResponse authenticatorAssertionResponse, final OooO00o_2 authenticatorAttachment, final AuthenticationExtensions clientExtensionsJSON, final String responseJSON) {
        // Exactly one of the three responses must be present.
        Preconditions.checkArgument(authenticatorAttestationResponse != null && authenticatorAssertionResponse == null && authenticatorAttachment == null
                || authenticatorAttestationResponse == null && authenticatorAssertionResponse != null && authenticatorAttachment == null
                || authenticatorAttestationResponse == null && authenticatorAssertionResponse == null && authenticatorAttachment != null);
        this.id = id;
        this.type = type;
        this.rawId = rawId;
        this.attestationResponse = authenticatorAttestationResponse;
        this.assertionResponse = authenticatorAssertionResponse;
        this.attachment = authenticatorAttachment;
        this.extensions = clientExtensionsJSON;
        this.clientJson = responseJSON;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof PublicKeyCredential)) {
            return false;
        }
        final PublicKeyCredential publicKeyCredential = (PublicKeyCredential) o;
        // rawId is compared with Arrays.equals because it is an array, while the other seven
        // fields go through Preconditions.equal.
        return Preconditions.equal(this.id, publicKeyCredential.id) && Preconditions.equal(this.type, publicKeyCredential.type) && Arrays.equals(this.rawId, publicKeyCredential.rawId) && Preconditions.equal(this.attestationResponse, publicKeyCredential.attestationResponse) && Preconditions.equal(this.assertionResponse, publicKeyCredential.assertionResponse) && Preconditions.equal(this.attachment, publicKeyCredential.attachment) && Preconditions.equal(this.extensions, publicKeyCredential.extensions) && Preconditions.equal(this.clientJson, publicKeyCredential.clientJson);
    }
    
    @Override
    public int hashCode() {
        // rawId is first reduced to its content hash, so equal bytes held in distinct arrays hash
        // alike. The field order here differs from equals, but that does not affect consistency
        // between the two methods.
        return Arrays.hashCode(new Object[] { this.id, this.type, Arrays.hashCode(this.rawId), this.assertionResponse, this.attestationResponse, this.attachment, this.extensions, this.clientJson });
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        // All eight fields share one variable-length block. The three mutually exclusive values
        // keep the fixed ids 4 to 6, and each one is passed to writeParcelable even when null.
        final int start = MathImageUtils.beginVariableData(parcel, 20293);
        MathImageUtils.writeString(parcel, 1, this.id);
        MathImageUtils.writeString(parcel, 2, this.type);
        MathImageUtils.writeByteArray(parcel, 3, this.rawId);
        MathImageUtils.writeParcelable(parcel, 4, this.attestationResponse, n);
        MathImageUtils.writeParcelable(parcel, 5, this.assertionResponse, n);
        MathImageUtils.writeParcelable(parcel, 6, this.attachment, n);
        MathImageUtils.writeParcelable(parcel, 7, this.extensions, n);
        MathImageUtils.writeString(parcel, 8, this.clientJson);
        MathImageUtils.finishVariableData(parcel, start);
    }
}
