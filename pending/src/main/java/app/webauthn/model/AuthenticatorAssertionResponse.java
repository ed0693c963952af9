/*
 * Holds the byte arrays returned for an assertion: key handle, client data, authenticator data,
 * signature and an optional user handle. The arrays are compared and hashed by content. toString
 * renders each one through an encoder under a label, and writeToParcel writes them as tagged
 * byte-array fields.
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

public final class AuthenticatorAssertionResponse extends AuthenticatorResponse {
    @NonNull
    public static final Parcelable.Creator<AuthenticatorAssertionResponse> CREATOR = new TypedParcelCreator(13);
    
    public final byte[] keyHandle;
    
    public final byte[] clientDataJson;
    
    public final byte[] authenticatorData;
    
    public final byte[] signature;
    
    public final byte[] userHandle;
    
    /**
     * keyHandle, clientDataJson, authenticatorData and signature go through
     * Preconditions.checkNotNull, but userHandle does not. It may therefore be null, and the other
     * methods allow for that.
     */
    public AuthenticatorAssertionResponse(final byte[] keyHandle, final byte[] clientDataJson, final byte[] authenticatorData, final byte[] signature, final byte[] userHandle) {
        Preconditions.checkNotNull(keyHandle);
        this.keyHandle = keyHandle;
        Preconditions.checkNotNull(clientDataJson);
        this.clientDataJson = clientDataJson;
        Preconditions.checkNotNull(authenticatorData);
        this.authenticatorData = authenticatorData;
        Preconditions.checkNotNull(signature);
        this.signature = signature;
        this.userHandle = userHandle;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof AuthenticatorAssertionResponse)) {
            return false;
        }
        final AuthenticatorAssertionResponse authenticatorAssertionResponse = (AuthenticatorAssertionResponse) o;
        // Arrays.equals compares content and counts two null userHandle values as equal, so a
        // response without a user handle equals another response without one.
        return Arrays.equals(this.keyHandle, authenticatorAssertionResponse.keyHandle) && Arrays.equals(this.clientDataJson, authenticatorAssertionResponse.clientDataJson) && Arrays.equals(this.authenticatorData, authenticatorAssertionResponse.authenticatorData) && Arrays.equals(this.signature, authenticatorAssertionResponse.signature) && Arrays.equals(this.userHandle, authenticatorAssertionResponse.userHandle);
    }
    
    @Override
    public int hashCode() {
        // Each array is first reduced to its content hash, which is 0 for a null userHandle. The
        // five ints are then combined, which matches the content comparison in equals.
        return Arrays.hashCode(new Object[] { Arrays.hashCode(this.keyHandle), Arrays.hashCode(this.clientDataJson), Arrays.hashCode(this.authenticatorData), Arrays.hashCode(this.signature), Arrays.hashCode(this.userHandle) });
    }
    
    @Override
    public String toString() {
        // The text starts from the simple class name. Each byte array is then passed with its
        // length to encoding.OooO0OO, and the result is added under a label; clientDataJson
        // appears under the label clientDataJSON.
        final OooO0O0_2 limitOversizedImage = new OooO0O0_2(this.getClass().getSimpleName(), 1);
        final OooOOOO_2 encoding = OooOOOO_2.OooO0OO;
        final byte[] keyHandle = this.keyHandle;
        limitOversizedImage.OooOo(encoding.OooO0OO(keyHandle.length, keyHandle), "keyHandle");
        final byte[] clientDataJson = this.clientDataJson;
        limitOversizedImage.OooOo(encoding.OooO0OO(clientDataJson.length, clientDataJson), "clientDataJSON");
        final byte[] authenticatorData = this.authenticatorData;
        limitOversizedImage.OooOo(encoding.OooO0OO(authenticatorData.length, authenticatorData), "authenticatorData");
        final byte[] signature = this.signature;
        limitOversizedImage.OooOo(encoding.OooO0OO(signature.length, signature), "signature");
        final byte[] userHandle = this.userHandle;
        // userHandle is the only array not checked at construction, so it is added only when
        // present. Reading its length without this guard would throw on null.
        if (userHandle != null) {
            limitOversizedImage.OooOo(encoding.OooO0OO(userHandle.length, userHandle), "userHandle");
        }
        return limitOversizedImage.toString();
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        // All five arrays sit in one variable-length block under ids 2 to 6. userHandle is passed
        // even when null, which leaves its handling to writeByteArray.
        final int start = MathImageUtils.beginVariableData(parcel, 20293);
        MathImageUtils.writeByteArray(parcel, 2, this.keyHandle);
        MathImageUtils.writeByteArray(parcel, 3, this.clientDataJson);
        MathImageUtils.writeByteArray(parcel, 4, this.authenticatorData);
        MathImageUtils.writeByteArray(parcel, 5, this.signature);
        MathImageUtils.writeByteArray(parcel, 6, this.userHandle);
        MathImageUtils.finishVariableData(parcel, start);
    }
}
