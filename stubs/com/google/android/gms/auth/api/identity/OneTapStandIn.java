// Stand-in for Google's One Tap sign-in (Play services' SignInClient and its account chooser), which can't reach Play services here.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * beginSignIn hands back the chooser's intent (it asks for an ID token for the request's server client id); the user's
 * pick comes back to the activity as {@link #chosen}'s intent, from which getSignInCredentialFromIntent reads the
 * credential: the account's email as its id, its name, and an ID token (a JWT signed with SIGNING_KEY, whose "sub" is the account's id).
 */
public final class OneTapStandIn implements SignInClient {
    /** The key that signs the ID tokens (HMAC-SHA256), made anew for each run; whoever checks a token needs it. */
    public static final byte[] SIGNING_KEY = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);

    private final Activity activity;

    public OneTapStandIn(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
        Intent chooser = new Intent("standin.google.ONE_TAP").setPackage(activity.getPackageName())
                .putExtra("audience", request.getGoogleIdTokenRequestOptions().getServerClientId());
        return Tasks.forResult(new BeginSignInResult(PendingIntent.getActivity(activity, 0, chooser, PendingIntent.FLAG_IMMUTABLE)));
    }

    /** What the chooser gives back when the user picks a Google account (its id, email and name) for the request. */
    public static Intent chosen(Intent request, String accountId, String email, String name) {
        String claims = "{\"iss\":\"https://accounts.google.com\",\"aud\":\"" + request.getStringExtra("audience")
                + "\",\"sub\":\"" + accountId + "\",\"email\":\"" + email + "\",\"name\":\"" + name + "\"}";
        String signed = jwtPart("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + jwtPart(claims.getBytes(StandardCharsets.UTF_8));
        String token;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SIGNING_KEY, "HmacSHA256"));
            token = signed + "." + jwtPart(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return new Intent().putExtra("id", email).putExtra("name", name).putExtra("token", token);
    }

    private static String jwtPart(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    @Override
    public SignInCredential getSignInCredentialFromIntent(Intent intent) throws ApiException {
        if (intent == null || intent.getStringExtra("token") == null) {
            throw new ApiException(new Status(CommonStatusCodes.CANCELED));
        }
        return new SignInCredential(intent.getStringExtra("id"), intent.getStringExtra("name"), null, null, null, null,
                intent.getStringExtra("token"), null, null);
    }

    @Override
    public Task<PendingIntent> getPhoneNumberHintIntent(GetPhoneNumberHintIntentRequest request) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Task<PendingIntent> getSignInIntent(GetSignInIntentRequest request) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }

    @Override
    public String getPhoneNumberFromIntent(Intent intent) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ApiKey<zbv> getApiKey() {
        throw new UnsupportedOperationException();
    }
}
