/*
 * Client for the identity sign-in API. The static block registers the API under its name with a
 * builder and a result handler. Each instance draws a random nonce. getSignInCredential unpacks a
 * sign-in result Intent into a credential or throws ApiException.
 */
package app.auth;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.facebook.internal.OooOO0O_2;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.OooO0O0_2;
import com.google.android.gms.common.api.OooO0o_2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.OooO0OO_2;

import app.converter.ListToArrayConverter;

import app.credential.DimensionUtils;
import app.credential.BaseActivity;

public final class SignInClientImpl extends OooO0o_2 implements SignInClient {

    public static final OooO0O0_2 API;
    public final String nonce;

    static {
        OooOO0O_2 resultHandler = new OooOO0O_2(2);
        OooO0OO_2 builder = new OooO0OO_2(4);
        API = new OooO0O0_2("Auth.Api.Identity.SignIn.API", builder, resultHandler);
    }

    public SignInClientImpl(Activity activity, BaseActivity baseActivity) {
        super(activity, activity, API, baseActivity, com.google.android.gms.common.api.OooO0OO_2.OooO0OO);
        byte[] bArr = new byte[16];
        RandomHolder.RANDOM.nextBytes(bArr);
        // URL-safe, unwrapped, unpadded Base64 of 16 random bytes, giving a 22-character nonce.
        this.nonce = Base64.encodeToString(bArr, 11);
    }

    public final DimensionUtils getSignInCredential(Intent intent) throws ApiException {
        Status status = (Status) ListToArrayConverter.getParcelableExtra(intent, "status", Status.CREATOR);
        // A missing status extra counts as failure, not success.
        if (status == null) {
            throw new ApiException(Status.oo000o);
        }
        // A positive value in this status field fails with that status; only zero or below goes on
        // to read the credential.
        if (status.Ooooooo > 0) {
            throw new ApiException(status);
        }
        DimensionUtils dimensionUtils = (DimensionUtils) ListToArrayConverter.getParcelableExtra(intent, "sign_in_credential", DimensionUtils.CREATOR);
        if (dimensionUtils != null) {
            return dimensionUtils;
        }
        // A successful status with no credential extra still fails.
        throw new ApiException(Status.o00o0O);
    }
}
